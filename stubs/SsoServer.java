// Stand-in for the SSO check server (a sign-in service this machine does not have), for trying the
// library end to end. Run: java stubs/SsoServer.java PORT KEY...  It listens on 127.0.0.1:PORT and
// answers the form POST of ClientInvokeProxyHttpClient3Impl: 400 without authKey, else 200 with a
// YAML SsoCheckResult whose success tells whether authKey is one of the KEYs.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SsoServer {
	public static void main(String[] args) throws Exception {
		List<String> keys = Arrays.asList(args).subList(1, args.length);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] keyValue = pair.split("=", 2);
				if (keyValue.length == 2) {
					form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
				}
			}
			String authKey = form.get("authKey");
			byte[] body = (authKey == null ? "" : "success: " + keys.contains(authKey) + "\nmessage: 'provider "
					+ form.get("provider") + ", clientIp " + form.get("clientIp") + "'\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(authKey == null ? 400 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
