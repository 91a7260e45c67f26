/*
 * Package-private constants that other classes read through a fresh instance. BootReceiver takes
 * the analytics ID, the push app ID and key, and the section ID from here. InitUtil passes key to
 * the file encryptor. random is the only field that is not final, so each instance may change its
 * own copy.
 */
package com.fp.app.smc2;

public class NumberValue {

	final int apdA = 1117;
	final int apdB = 2027;

	final String appWall = "YOUR_LBIC_SECTION_ID";

	final String [] mogoIDs = {"YOUR_MOGO_ID"};

	final String myPushAppID = "YOUR_AIRPUSH_APP_ID";
	final String myPushKey = "YOUR_AIRPUSH_API_KEY";
	boolean random = true;

	final String sig = "YOUR_SIG";
	final String sig2 = "YOUR_SIG2";
	final String [] whirlIDs = {"YOUR_WHIRL_ID"};
	final String [] blindIDs = {"YOUR_BLIND_ID"};
	final String [] ids = {"YOUR_AD_ID_1","YOUR_AD_ID_2","YOUR_AD_ID_3","YOUR_AD_ID_4","YOUR_AD_ID_5","YOUR_AD_ID_6","YOUR_AD_ID_7","YOUR_AD_ID_8","YOUR_AD_ID_9","YOUR_AD_ID_10"};
	final String aspot = "YOUR_ASPOT_ID";

	/**
	 * The dots are escaped, so as a regular expression each one matches only a literal dot.
	 */
	final String regx = "com\\.fp\\.app\\.";
	final String cn_gateway = "";

	final String YOUR_LB_SECTION_ID = "YOUR_LB_SECTION_ID";
	final String MY_LBIC_SECTION_ID = "YOUR_LBIC_SECTION_ID";

	final String ga = "YOUR_GA_TRACKING_ID";
	
	//fox
	final String foxNumb = "YOUR_FOX_ID";

	final String key = "YOUR_FILE_KEY";
	
	final String tapa = "YOUR_TAPA_ID";
	final String tapz = "YOUR_TAPZ_ID";
	

}
