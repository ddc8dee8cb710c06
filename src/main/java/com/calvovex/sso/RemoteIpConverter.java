package com.calvovex.sso;

import javax.servlet.http.HttpServletRequest;

/**
 * 从请求中获取用户Ip
 * 
 *
 */
public interface RemoteIpConverter {
	/**
	 * 获取远程IP地址
	 * @param request
	 * @return
	 */
	public String getIp(HttpServletRequest request);
}
