/*
 * Starts the local analytics server, fires one of each RestAPIHelper event for device dev1, then
 * polls until seven matching queries have printed and the access response has been logged, or
 * until 20 seconds pass. The queries are compared after sorting, because the requests can arrive
 * in any order, and after blanking the timestamps, because those vary.
 */
package com.drasano.emojipopcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import analytics.AnalyticsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestAPIHelperTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private HttpServer server;

	@After
	public void stopServer() {
		// stop(0) releases the fixed port at once, so the next test's server can bind to it.
		server.stop(0);
	}

	/** The queries the stand-in printed for this device, with the timestamps blanked. */
	private List<String> received() {
		List<String> queries = new ArrayList<String>();
		for (String line : printed.toString().split("\n")) {
			// Only the lines for this device are kept, so anything else the server printed is
			// ignored.
			if (line.endsWith("&gudid=dev1")) {
				// The pattern needs an "&" on both sides, so ts must sit between two parameters
				// for it to be blanked.
				queries.add(line.replaceAll("&ts=\\d+&", "&ts=T&"));
			}
		}
		return queries;
	}

	private boolean accessResponseLogged() {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("log access")) {
			// "OK" is the body the server sends back, so this entry shows that the access call
			// read the response.
			if (item.msg.equals("response: OK")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void eachEventSendsOneQueryAndTheAnswerIsLogged() throws Exception {
		// With autoflush on, each println reaches the byte buffer at once and received() sees it
		// on the next poll.
		server = AnalyticsServer.start(new PrintStream(printed, true, "UTF-8"));

		RestAPIHelper.access("dev1");
		RestAPIHelper.completedQuestion("dev1", 7);
		RestAPIHelper.consume("dev1", 7, "star");
		RestAPIHelper.fbConnect("dev1", "fb42");
		RestAPIHelper.fbButtonClick("dev1", "top");
		RestAPIHelper.purchase("dev1", "coins", "0.99", "USD");
		RestAPIHelper.visitShop("dev1");

		long deadline = System.currentTimeMillis() + 20000;
		while ((received().size() < 7 || !accessResponseLogged()) && System.currentTimeMillis() < deadline) {
			// Idling the main looper runs anything posted to it, such as the logging of the access
			// response.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}

		// Event names with a space arrive with the space encoded as %20, as the expected strings
		// show.
		String head = "v=" + Config.SWAVES_REST_API_VERSION + "&appid=" + Config.SWAVES_APPID + "&t=android&event=";
		List<String> expected = new ArrayList<String>(Arrays.asList(
				head + "access&ts=T&gudid=dev1",
				head + "Completed%20Question&question=7&ts=T&gudid=dev1",
				head + "Consume&item=star&question=7&ts=T&gudid=dev1",
				head + "FB%20Connected&Fbid=fb42&ts=T&gudid=dev1",
				head + "FbButtonClick&position=top&ts=T&gudid=dev1",
				head + "purchase&item=coins&val=0.99&currency=USD&ts=T&gudid=dev1",
				head + "Visited%20Purchase&ts=T&gudid=dev1"));
		List<String> queries = received();
		Collections.sort(expected);
		Collections.sort(queries);
		assertEquals(expected, queries);
		assertTrue(accessResponseLogged());
	}
}
