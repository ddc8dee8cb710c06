package com.calvovex.sso;

/**
 * 常量
 * 
 *
 */
public class Constant {
	/**
	 * key 单点登录鉴权类型
	 */
	public static String KEY_PROVIDER = "provider";
	/**
	 * key 单点登录验证关键参数
	 */
	public static String KEY_AUTH = "authKey";
	/**
	 * key 客户端IP
	 */
	public static String KEY_CLINT_IP = "clientIp";
}
