/*
 * Checks that a boot broadcast leads to three logged requests, in order: an analytics session for
 * NumberValue's account id, an ad, then a notification ad, each matched by the start of its log
 * message.
 */
package com.fp.app.smc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootStartsSessionThenLoadsBothAds() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Waits for the notification ad line, the last one expected, before reading the logs.
		Start.idleUntilLogged("AdController");

		List<String> asked = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.matches("GoogleAnalyticsTracker|Airpush|AdController")) asked.add(item.msg);
		}
		// Exactly three lines may appear under these three tags.
		assertEquals(3, asked.size());
		assertTrue(asked.get(0).startsWith("session started: account=" + new NumberValue().ga));
		assertTrue(asked.get(1).startsWith("ad asked"));
		assertTrue(asked.get(2).startsWith("notification ad asked"));
	}
}
