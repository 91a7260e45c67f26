package com.fp.app.ini;

/**
 * The app's links: url, when not empty, lists daily pages directly; otherwise index[indexSet]
 * lists the index pages.
 */
public class Address {
	public static String[] url = {};
	public static String[][] index = {{"YOUR_INDEX_URL"}, {"YOUR_INDEX_URL_2"}};

	public String[] getIndex(int indexSet){
		return index[indexSet];
	}
}
