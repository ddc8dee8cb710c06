/*
 * Tests SsoClientHelper against an in-process HTTP server on 127.0.0.1. The server records the
 * form parameters of each POST and replies with the status and body held in this class's fields.
 * Each test calls start first, which clears the helper's static singleton so that no instance
 * carries over between tests. The @After method then stops the server. Requests are dynamic
 * proxies that answer parameter lookups from a map.
 */
package com.calvovex.sso.client;

import static org.junit.Assert.*;

import com.calvovex.sso.SsoCheckResult;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.FutureTask;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Test;

public class SsoClientHelperTest {
	private HttpServer server;
	/**
	 * A TreeMap keeps the keys sorted, so its toString can be compared as a fixed string.
	 */
	private Map<String, String> received = new TreeMap<>();// form parameters the server got
	/**
	 * The handler reads status and body on every request, so a test can change them between
	 * doCheck calls.
	 */
	private int status = 200;
	private String body = "success: true\nmessage: ok\n";

	/** Starts the check server on 127.0.0.1 and a new helper, from ssoClient.properties when url is null. */
	private SsoClientHelper start(int port, String url) throws Exception {
		Field instance = SsoClientHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Setting the private static field to null makes the next getInstance build a fresh
		// helper.
		instance.set(null, null);
		// Port 0 lets the system pick a free port, which is then appended to url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/check", exchange -> {
			received.clear();
			for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").next().split("&")) {
				String[] keyValue = pair.split("=");
				// Values are decoded, so non-ASCII parameters such as 演示 compare as plain text.
				received.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
			}
			byte[] bytes = body.getBytes("UTF-8");
			// A length of -1 tells HttpServer there is no response body, which the 204 case needs.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return url == null ? SsoClientHelper.getInstance() : SsoClientHelper.getInstance(url + server.getAddress().getPort() + "/check");
	}

	/** A request with the given parameters, from 127.0.0.5. */
	private static HttpServletRequest request(String... parameters) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < parameters.length; i += 2) {
			map.put(parameters[i], parameters[i + 1]);
		}
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
				(proxy, method, args) -> method.getName().equals("getRemoteAddr") ? "127.0.0.5" : map.get(args[0]));
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void getInstanceReadsCheckUrlFromPropertiesOnce() throws Exception {
		SsoClientHelper helper = start(9090, null);
		assertTrue(helper.doCheck(request("authKey", "key1")).isSuccess());
		// A later getInstance with a different URL still returns the same object, so the first URL
		// wins.
		assertSame(helper, SsoClientHelper.getInstance("http://127.0.0.1:1/check"));
	}

	@Test
	public void getInstanceFromTwoThreadsOnFirstUseGivesBothTheCheckUrl() throws Exception {
		start(0, "http://127.0.0.1:");
		Field instance = SsoClientHelper.class.getDeclaredField("instance");
		Field ssoCheckUrl = SsoClientHelper.class.getDeclaredField("ssoCheckUrl");
		instance.setAccessible(true);
		ssoCheckUrl.setAccessible(true);
		// The barrier releases both threads into getInstance at once, and 1000 rounds raise the
		// chance of a real overlap.
		CyclicBarrier together = new CyclicBarrier(2);
		Callable<SsoClientHelper> getInstance = () -> {
			together.await();
			return SsoClientHelper.getInstance();
		};
		for (int i = 0; i < 1000; i++) {
			instance.set(null, null);
			FutureTask<SsoClientHelper> other = new FutureTask<>(getInstance);
			new Thread(other).start();
			// Both threads must get a helper whose ssoCheckUrl is already set, never a partly
			// built one.
			assertNotNull(ssoCheckUrl.get(getInstance.call()));
			assertNotNull(ssoCheckUrl.get(other.get()));
		}
	}

	@Test
	public void doCheckSendsRequestParametersAndReadsYamlAnswer() throws Exception {
		SsoClientHelper helper = start(0, "http://127.0.0.1:");
		SsoCheckResult result = helper.doCheck(request("authKey", "key1", "provider", "演示"));
		// clientIp comes from getRemoteAddr, so doCheck adds it beside the request's own
		// parameters.
		assertEquals("{authKey=key1, clientIp=127.0.0.5, provider=演示}", received.toString());
		assertTrue(result.isSuccess());
		assertEquals("ok", result.getMessage());

		body = "success: false\nmessage: wrong key\n";
		result = helper.doCheck(request("authKey", "key2"));
		assertEquals("{authKey=key2, clientIp=127.0.0.5}", received.toString());
		assertFalse(result.isSuccess());
		assertEquals("wrong key", result.getMessage());
	}

	@Test
	public void doCheckOnOtherStatusFailsWithoutParsingBody() throws Exception {
		SsoClientHelper helper = start(0, "http://127.0.0.1:");
		status = 500;
		// The body is not valid YAML, so this only passes if a non-200 status skips parsing.
		body = "success: [not yaml";
		SsoCheckResult result = helper.doCheck(request());
		assertFalse(result.isSuccess());
		assertEquals("status code:500", result.getMessage());

		status = 204;// no body at all
		body = "";
		assertEquals("status code:204", helper.doCheck(request()).getMessage());
	}
}
