/*
 * Checks a servlet request's single sign-on parameters against a remote check URL. A lazily built
 * singleton holds that URL, taken from the argument or else from ssoClient.properties on the
 * classpath; doCheck copies the auth key, provider and client IP into a map, sends it through the
 * invoke proxy and turns the reply into an SsoCheckResult.
 */
package com.calvovex.sso.client;

import com.calvovex.sso.Constant;
import com.calvovex.sso.RemoteIpConverter;
import com.calvovex.sso.SsoCheckResult;
import com.calvovex.sso.impl.DefaultRemoteIpConverter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.ho.yaml.Yaml;

/**
 * single-signon client.
 * 
 *
 */
public class SsoClientHelper {
	private static volatile SsoClientHelper instance;
	private String ssoCheckUrl;// 服务器验证地址
	private RemoteIpConverter ipConverter = new DefaultRemoteIpConverter();
	private ClientInvokeProxy clientInvokeProxy = new ClientInvokeProxyHttpClient3Impl();

	/**
	 * 获取成单例实例.
	 * 
	 * @return
	 */
	public static SsoClientHelper getInstance() {
		return getInstance(null);
	}
	
	/**
	 * 获取成单例实例.
	 * 
	 * @return
	 */
	public static SsoClientHelper getInstance(String ssoCheckUrl) {
		// Double-checked locking on the volatile field means only the first successful call builds
		// the helper, so a URL passed on any later call is ignored.
		if (null == instance) {
			synchronized (SsoClientHelper.class) {
				if (null == instance) {
					SsoClientHelper helper = new SsoClientHelper();
					try {
						if(ssoCheckUrl == null) {
							String ssoPropertiesFile = "/ssoClient.properties";
							InputStream in = SsoClientHelper.class.getResourceAsStream(ssoPropertiesFile);
							if (null == in) {
								throw new IllegalArgumentException(
										"请指定配置文件：" + ssoPropertiesFile);
							}
							Properties props = new Properties();
							try {
								props.load(in);
							} finally {
								in.close();
							}
							// A properties file without this key gives null, which is stored as
							// is.
							ssoCheckUrl = props.getProperty("ssoCheckUrl");
						}
						helper.ssoCheckUrl = ssoCheckUrl;
					} catch (Exception ex) {
						throw new IllegalArgumentException(ex.getMessage(), ex);
					}
					// Assigned only after the URL is set, so a failed load throws, leaves instance
					// null, and lets the next call retry.
					instance = helper;
				}
			}
		}
		return instance;
	}

	/**
	 * 进行登录验证
	 * 
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public SsoCheckResult doCheck(HttpServletRequest request) throws Exception {
		String authKey = request.getParameter(Constant.KEY_AUTH);
		String provider = request.getParameter(Constant.KEY_PROVIDER);
		Map params = new HashMap();
		// Missing request parameters are left out of the map rather than sent as null.
		if (authKey != null) {
			params.put(Constant.KEY_AUTH, authKey);
		}
		if (provider != null) {
			params.put(Constant.KEY_PROVIDER, provider);
		}
		// 附加客户端IP
		String ip = ipConverter.getIp(request);
		if (ip != null) {
			params.put(Constant.KEY_CLINT_IP, ip);
		}

		ClientInvokeResult invokeResult = clientInvokeProxy.doRequest(
				ssoCheckUrl, params);

		int statusCode = invokeResult.getStatusCode();
		SsoCheckResult result = null;
		// Any status but 200 gives a failed result, e.g. 500 yields message "status code:500".
		if (statusCode != 200) {
			result = new SsoCheckResult();
			result.setSuccess(false);
			result.setMessage("status code:" + statusCode);
		} else {
			result = Yaml.loadType(invokeResult
					.getResponseStream(), SsoCheckResult.class);
		}
		return result;
	}
}
