package com.fp.app.smc2;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.fp.app.ini.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric as a device would: -Daccount= adds a "com.google" account,
 * -Dindex= and -Durl= (comma-separated links) point Address at them. Not part of the plain test
 * run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		if (System.getProperty("account") != null) {
			shadowOf(AccountManager.get(app)).addAccount(new Account(System.getProperty("account"), "com.google"));
		}
		if (System.getProperty("index") != null) {
			Address.index[0] = Address.index[1] = System.getProperty("index").split(",");
		}
		if (System.getProperty("url") != null) {
			Address.url = System.getProperty("url").split(",");
		}
		Robolectric.buildActivity(MainActivity.class).setup();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idleUntilLogged("AdController");
		LoadPic.downloaderThread2.join();
		for (String name : new InitUtil(app).getFiles()) {
			System.out.println("stored: " + name);
		}
	}

	/**
	 * Idles the main looper until a line is logged under tag, for 30 seconds at most.
	 */
	static void idleUntilLogged(String tag) throws InterruptedException {
		for (int i = 0; i < 300 && ShadowLog.getLogsForTag(tag).isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}
}
