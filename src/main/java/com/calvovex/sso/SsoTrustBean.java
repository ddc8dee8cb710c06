/*
 * Holds a check URL and an untyped parameter map, with no validation of either.
 */
package com.calvovex.sso;

import java.util.HashMap;
import java.util.Map;

/**
 * sso信任bean.
 * 
 *
 */
public class SsoTrustBean {
	private String ssoCheckUrl;
	
	/**
	 * Starts empty; the getter returns this same map, not a copy.
	 */
	private Map ssoParams = new HashMap();
	
	public String getSsoCheckUrl() {
		return ssoCheckUrl;
	}

	public void setSsoCheckUrl(String ssoCheckUrl) {
		this.ssoCheckUrl = ssoCheckUrl;
	}

	public Map getSsoParams() {
		return ssoParams;
	}

	public void setSsoParams(Map ssoParams) {
		this.ssoParams = ssoParams;
	}
}
