package com.calvovex.sso.client;

import java.util.Map;

/**
 * 客户端请求代理
 * 只定义客户端发送请求的接口,具体实现方式可自行选择
 * 默认实现:ClientInvokeProxyHttpClient3Impl
 * 
 *
 */
public interface ClientInvokeProxy {
	/**
	 * 发送请求
	 * @param ssoCheckUrl
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public ClientInvokeResult doRequest(String ssoCheckUrl, Map param)
			throws Exception;
}
