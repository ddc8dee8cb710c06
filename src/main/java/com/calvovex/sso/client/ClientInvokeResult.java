/*
 * Holds what a client invoke proxy returns for one check request: the HTTP status code and the
 * response body as a stream.
 */
package com.calvovex.sso.client;

import java.io.InputStream;

/**
 * 客户端请求结果
 * 
 *
 */
public class ClientInvokeResult {
	private int statusCode;// 响应状态码
	private InputStream responseStream;// 响应内容

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public InputStream getResponseStream() {
		return responseStream;
	}

	public void setResponseStream(InputStream responseStream) {
		this.responseStream = responseStream;
	}
}
