package com.fp.app.smc2;

/**
 * A picture address and its "y-m-d" date.
 */
public class URLAddress {
	public String url;
	public String date;

	public URLAddress(String url, String date){
		this.url = url;
		this.date = date;
	}
}
