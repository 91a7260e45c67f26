package com.fp.app.smc2;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: seeds the bundled picture, then starts the download.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new InitUtil(this).initFile0();
		LoadPic.loadPic(this);
	}
}
