/*
 * Carries the outcome of one single sign-on check: a pass flag and a message explaining the
 * result.
 */
package com.calvovex.sso;

/**
 * 单点登录验证结果
 * 
 *
 */
public class SsoCheckResult {
	private boolean success;// 是否验证通过
	private String message;// 提示信息

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
