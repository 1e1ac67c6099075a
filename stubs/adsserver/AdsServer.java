// Stand-in for the ads server that HTTPPost asks (an ad service, not rebuilt here; not part of the MIDlet jar).
// It answers every POST with the reply header VservAppAdsEnabled set to the value it was started with,
// and prints the smAppId and RequestCode it received.
// Run: java stubs/adsserver/AdsServer.java <Yes|No> [port]   (port 8099 if left out)

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class AdsServer {
	public static HttpServer start(int port, final String adsEnabled) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			System.out.println("ads server: " + exchange.getRequestMethod() + " smAppId=" + exchange.getRequestHeaders().getFirst("smAppId")
					+ " RequestCode=" + exchange.getRequestHeaders().getFirst("RequestCode"));
			if ("POST".equals(exchange.getRequestMethod())) {
				exchange.getResponseHeaders().set("VservAppAdsEnabled", adsEnabled);
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8099;
		start(port, args[0]);
		System.out.println("ads server stand-in on localhost:" + port + " answering VservAppAdsEnabled: " + args[0]);
	}
}
