/*
 * Stand-in for the analytics server that RestAPIHelper calls, which can't be had here. It listens on
 * loopback at the port of Config.SWAVES_REST_API_URL, prints each request's query on a line and
 * answers 200.
 */
package analytics;

import com.drasano.emojipopcn.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class AnalyticsServer {

	public static HttpServer start(PrintStream out) throws IOException {
		int port = URI.create(Config.SWAVES_REST_API_URL).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			out.println(exchange.getRequestURI().getRawQuery());
			byte[] body = "OK".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(System.out);
		System.out.println("analytics stand-in listening at " + Config.SWAVES_REST_API_URL);
	}
}
