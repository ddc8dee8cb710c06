/*
 * Sends a map of parameters as a UTF-8 form POST to the check URL. It returns the HTTP status code
 * and the whole response body, copied into memory. A single HttpClient with a multithreaded
 * connection manager serves every call, so concurrent requests share its connection pool.
 */
package com.calvovex.sso.client;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * 基于HttpClient 3的客户端请求代理,以表单POST发送参数
 * 
 *
 */
public class ClientInvokeProxyHttpClient3Impl implements ClientInvokeProxy {
	private HttpClient httpClient = new HttpClient(
			new MultiThreadedHttpConnectionManager());// 多线程共享

	public ClientInvokeResult doRequest(String ssoCheckUrl, Map param)
			throws Exception {
		PostMethod post = new PostMethod(ssoCheckUrl);
		post.getParams().setContentCharset("UTF-8");
		try {
			for (Iterator it = param.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// Every key and value must be a String; any other type fails this cast.
				post.addParameter((String) entry.getKey(), (String) entry.getValue());
			}
			ClientInvokeResult result = new ClientInvokeResult();
			result.setStatusCode(httpClient.executeMethod(post));
			byte[] body = post.getResponseBody();
			// A response with no body, such as a 204, yields an empty stream rather than null.
			result.setResponseStream(new ByteArrayInputStream(body == null ? new byte[0] : body));
			return result;
		} finally {
			// Runs after the body has been copied into a byte array, so the returned stream stays
			// readable once the connection is back in the pool.
			post.releaseConnection();
		}
	}
}
