/*
 * Checks what startApp does with the JAD's IOF value and with the ads server's reply: what is
 * stored under CheckADD and whether the menu or the loading screen comes first. The server is
 * reached through the JVM's HTTP proxy properties, and noProxy clears them after each test.
 */
import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class StartTest {
	@After
	public void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** HTTPPost's own URL reaches a server on this machine through the JVM's proxy setting. */
	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + port);
	}

	@Test
	public void adsForcedOnStoresItAndTheLoadingScreenOpensTheMenuOnAKey() throws Exception {
		MainCanvas menu = Phone.menu();
		// With IOF set to No, Yes is stored even though no server was asked.
		assertEquals("Yes", Configuration.Get("CheckADD"));
		assertTrue(Phone.paint(menu).contains("Start"));
	}

	@Test
	public void adsServerSayingYesStoresItAndOpensTheMenuAtOnce() throws Exception {
		HttpServer server = AdsServer.start(0, "Yes");
		try {
			// Port 0 makes the server take a free port, which proxyTo then points at.
			proxyTo(server.getAddress().getPort());
			MyMidlet midlet = Phone.start("Yes");
			assertEquals("Yes", Configuration.Get("CheckADD"));
			assertSame(midlet.mainCanvas, Phone.current());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withNoAdsServerTheLoadingScreenWaitsForAKey() throws Exception {
		// Binding and closing a socket yields a local port with nothing listening on it.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		proxyTo(closed.getLocalPort());
		MyMidlet midlet = Phone.start("Yes");
		// When the request fails, CheckADD is left empty.
		assertEquals("", Configuration.Get("CheckADD"));
		LoadingCanvas loading = (LoadingCanvas) Phone.current();
		// Six paints have to pass before the key prompt is drawn.
		for (int i = 0; i < 6; i++) Phone.paint(loading);
		assertTrue(Phone.paint(loading).contains("Press Any Key/Touch Screen"));
		loading.pointerPressed(120, 160);
		assertSame(midlet.mainCanvas, Phone.current());
	}
}
