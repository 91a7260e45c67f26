/*
 * Runs a local HTTP server with index pages, daily pages and pictures, then checks the whole
 * download path and the two parsers on their own. The index page yields daily pages, the daily
 * pages yield picture addresses, and LoadPic's thread stores each picture encrypted, with its
 * state and url saved in the preferences. The pages mix past, future and undated lines, so the
 * tests show which lines are kept and which dates they get.
 */
package com.fp.app.smc2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.fp.app.ini.Address;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * The server and these values are shared by all tests; the server is started once before them
	 * and stopped after.
	 */
	static HttpServer server;
	static String host;
	static final byte[] PAST = {1, 2, 3, 4, 5};

	static void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	/**
	 * Wraps the lines in a post-content div and adds a dated line after the next div, which the
	 * index test shows is not read.
	 */
	static void page(String path, String... lines) {
		serve(path, ("<html><div class=\"post-content\">\n" + String.join("\n", lines) + "\n<div class=\"end\">\n2001-1-1|after</div>").getBytes());
	}

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and host is built from the port it got.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		// The index has one past line with an extra field, one future line and one undated line.
		page("/index", "2001-1-1|" + host + "/daily|dropped", "2999-1-1|" + host + "/future", host + "/undated");
		// missing.jpg sits inside tags and is never served, so fetching it fails.
		page("/daily", "2001-1-1|" + host + "/past.jpg", "2999-1-1|" + host + "/future.jpg", "<b>" + host + "/missing.jpg</b>");
		// This line has two separators; the last test expects the url to keep everything after the
		// date, "a|b".
		page("/daily2", "2002-2-2|a|b");
		serve("/past.jpg", PAST);
		serve("/future.jpg", new byte[] {9});
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void setClock() {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}

	@Test
	public void loadPicStoresPastPicturesOfTheIndex() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(AccountManager.get(app)).addAccount(new Account("someone@example.com", "com.google"));
		Address.index[0] = new String[] {host + "/index"};
		LoadPic.downloaderThread2 = null;
		LoadPic.loadPic(app);
		DownloaderThread2 finished = LoadPic.downloaderThread2;
		finished.join();

		assertEquals("someone@example.com", LoadPic.acc_name);
		File folder = new File(Environment.getExternalStorageDirectory(), "com.fp.app.smc2");
		assertArrayEquals(PAST, InitUtilTest.decrypt(new FileInputStream(new File(folder, "past.jpg.e"))));
		assertFalse(new File(folder, "past.jpg").exists());
		assertFalse(new File(folder, "future.jpg.e").exists());
		assertFalse(new File(folder, "missing.jpg.e").exists());
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("completed", pref.getString("past.jpg.e", null));
		assertEquals(host + "/past.jpg", pref.getString("url_past.jpg.e", null));
		assertEquals("failed", pref.getString("missing.jpg.e", null));

		// past.jpg and missing.jpg are the two addresses handled, so the next thread resumes after
		// position 2; the second loadPic call hands that value to a new thread.
		assertEquals(2, finished.getStart());
		LoadPic.loadPic(app);
		assertNotSame(finished, LoadPic.downloaderThread2);
		assertEquals(2, LoadPic.downloaderThread2.getStart());
		LoadPic.downloaderThread2.join();
	}

	@Test
	public void indexKeepsPastAndUndatedLinesUpToTheNextDiv() {
		// /none is not served, yet it still gives a post, with no daily pages.
		Vector<URLPost> posts = new LoadIndex().getIndex(new String[] {host + "/index", host + "/none"});
		assertEquals(2, posts.size());
		Vector<URLDaily> daily = posts.get(0).daily;
		assertEquals(2, daily.size());
		assertEquals(host + "/daily", daily.get(0).url);
		assertEquals("2001-1-1", daily.get(0).date);
		assertEquals(host + "/undated", daily.get(1).url);
		assertEquals("1970-1-1", daily.get(1).date);
		assertEquals(0, posts.get(1).daily.size());
	}

	@Test
	public void dailyPagesGivePastAddressesAndUndatedWithTheCallersDate() {
		// The undated address takes the date passed in, while the dated one keeps its own.
		Vector<URLAddress> one = new LoadURL().getAddressOne(host + "/daily", "2000-3-3");
		assertEquals(2, one.size());
		assertEquals(host + "/past.jpg", one.get(0).url);
		assertEquals("2001-1-1", one.get(0).date);
		assertEquals(host + "/missing.jpg", one.get(1).url);
		assertEquals("2000-3-3", one.get(1).date);

		Vector<URLAddress> all = new LoadURL().getAddress(new String[] {host + "/daily", host + "/daily2"}, "2000-3-3");
		assertEquals(3, all.size());
		assertEquals("a|b", all.get(2).url);
		assertEquals("2002-2-2", all.get(2).date);
	}
}
