/*
 * Each GET is passed to the shared SsoClientHelper, and any exception from the check is wrapped in
 * ServletException so Jetty reports the request as failed.
 */
package com.calvovex.sso.example;

import com.calvovex.sso.SsoCheckResult;
import com.calvovex.sso.client.SsoClientHelper;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Example web app: checks every request through SsoClientHelper (ssoCheckUrl from the test
 * resources' ssoClient.properties) and writes the result back. Listens on 127.0.0.1:8080.
 */
public class SsoExample extends HttpServlet {
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// The first call builds the helper from the properties file, and later requests reuse
			// that instance.
			SsoCheckResult result = SsoClientHelper.getInstance().doCheck(request);
			response.getWriter().println("success: " + result.isSuccess() + ", message: " + result.getMessage());
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", 8080));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(SsoExample.class, "/*");
		server.setHandler(context);
		server.start();
		// join blocks main until the server stops, which keeps the process alive.
		server.join();
	}
}
