package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics tracker, which is not rebuilt here: it logs what it was asked.
 */
public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance(){
		return INSTANCE;
	}

	public void startNewSession(String accountId, int dispatchPeriod, Context context){
		Log.i("GoogleAnalyticsTracker", "session started: account=" + accountId + " dispatch=" + dispatchPeriod + "s");
	}

	public boolean setCustomVar(int slot, String name, String value, int scope){
		Log.i("GoogleAnalyticsTracker", "custom variable: slot=" + slot + " " + name + "=" + value + " scope=" + scope);
		return true;
	}
}
