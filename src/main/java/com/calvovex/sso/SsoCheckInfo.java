package com.calvovex.sso;

/**
 * 单点登录检测信息
 * 
 *
 */
public class SsoCheckInfo {
	/**
	 * Plain value holder: setters store values unchecked, and no field has a default, so any of
	 * them may be null until set.
	 */
	private String sysKey;// 系统标识
	private String ssoProvider;// sso鉴权类型
	private String authKey;// 统一鉴权
	private String clientIp;// 客户端ip
	
	/**
	 * 获取 系统标识
	 * @return
	 */
	public String getSysKey() {
		return sysKey;
	}
	
	/**
	 * 设置 系统标识
	 * @param sysKey
	 */
	public void setSysKey(String sysKey) {
		this.sysKey = sysKey;
	}
	
	/**
	 * 获取 sso鉴权类型
	 * @return
	 */
	public String getSsoProvider() {
		return ssoProvider;
	}
	
	/**
	 * 设置 sso鉴权类型
	 * @param ssoProvider
	 */
	public void setSsoProvider(String ssoProvider) {
		this.ssoProvider = ssoProvider;
	}
	
	/**
	 * 获取 统一鉴权
	 * @return
	 */
	public String getAuthKey() {
		return authKey;
	}
	
	/**
	 * 设置 统一鉴权
	 * @param authKey
	 */
	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}
	
	/**
	 * 获取 客户端ip
	 * @return
	 */
	public String getClientIp() {
		return clientIp;
	}
	
	/**
	 * 设置 客户端ip
	 * @param clientIp
	 */
	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
	
}
