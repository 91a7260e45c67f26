package com.Leadbolt;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Leadbolt ad service, which is not rebuilt here: it logs the ad it was asked for.
 */
public class AdController {
	private final String sectionId;

	public AdController(Context context, String sectionId){
		this.sectionId = sectionId;
	}

	public void loadNotification(){
		Log.i("AdController", "notification ad asked: section=" + sectionId);
	}
}
