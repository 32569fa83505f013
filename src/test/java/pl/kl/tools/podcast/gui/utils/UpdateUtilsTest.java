/*
 * Tests UpdateUtils against a local HTTP server that serves whatever the test last put in
 * downloadPage. Numbers weigh the version above the build, so 3.4 build 1600 becomes 3401600 and
 * outranks 3.3 build 1544 at 3301544.
 */
package pl.kl.tools.podcast.gui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class UpdateUtilsTest {

	/**
	 * This is read on every request, so a test can change the page between calls.
	 */
	private static String downloadPage;

	@BeforeClass
	public static void serveDownloadPage() throws IOException {
		// Binds to loopback only, and port 0 picks a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = downloadPage.getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The update tests rely on the server's address being in this system property.
		System.setProperty("chapters.download.url", "http://localhost:" + server.getAddress().getPort() + "/");
	}

	@Test
	public void updateBuildIsTheHighestBuildOnThePage() throws IOException {
		downloadPage = entry("3.3, build 1544") + entry("3.4, build 1600") + entry("3.2, build 1400");
		assertEquals(3401600, UpdateUtils.getUpdateBuild(), 0.001);
		downloadPage = "<html>No downloads</html>";
		// A page with no download entries yields 0.
		assertEquals(0.0, UpdateUtils.getUpdateBuild(), 0.0);
	}

	@Test
	public void currentAppVersionWeighsVersionAboveBuild() {
		assertEquals(3301544, UpdateUtils.getCurrentAppVersion(), 0.001);
	}

	@Test
	public void goToUrlRejectsTextThatIsNoUri() {
		IOException e = assertThrows(IOException.class, () -> UpdateUtils.goToUrl("no uri"));
		// The message names the rejected text.
		assertEquals("Cannot use this URL: no uri", e.getMessage());
	}

	private static String entry(String version) {
		return "<p class=\"downloadlink\">Wersja " + version + ": <a href=\"ChaptersCreator.zip\">ChaptersCreator</a></p>\n";
	}
}
