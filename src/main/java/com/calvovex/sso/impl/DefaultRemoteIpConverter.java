/*
 * Uses the servlet container's remote address as the client IP.
 */
package com.calvovex.sso.impl;

import com.calvovex.sso.RemoteIpConverter;

import javax.servlet.http.HttpServletRequest;

public class DefaultRemoteIpConverter implements RemoteIpConverter {	
	public String getIp(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
