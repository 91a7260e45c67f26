package com.fp.app.smc2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's SharedPreferences: the state and url of each stored file, and the version flag.
 */
public class PreferenceOperation {
	SharedPreferences pref;

	public PreferenceOperation(Context context){
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void updatePreferenceCompleted(String fileName){
		pref.edit().putString(fileName, "completed").commit();
	}

	public void updatePreferenceFailed(String fileName){
		pref.edit().putString(fileName, "failed").commit();
	}

	public void updatePreferenceFileToUrl(String fileName, String url){
		pref.edit().putString("url_" + fileName, url).commit();
	}

	/**
	 * False until the version flag is set.
	 */
	public boolean getPreferenceVersion(){
		return pref.getBoolean("version", false);
	}
}
