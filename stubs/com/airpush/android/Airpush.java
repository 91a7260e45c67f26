package com.airpush.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Airpush ad service, which is not rebuilt here: it logs the ad it was asked for.
 */
public class Airpush {
	public Airpush(Context context, String appId, String apiKey, boolean test, boolean dialog, boolean icon){
		Log.i("Airpush", "ad asked: appId=" + appId + " apiKey=" + apiKey + " test=" + test + " dialog=" + dialog + " icon=" + icon);
	}
}
