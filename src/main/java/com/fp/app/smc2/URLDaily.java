package com.fp.app.smc2;

/**
 * A daily page and its "y-m-d" date; a page with no date is dated 1970-1-1.
 */
public class URLDaily {
	public String url;
	public String date;

	public URLDaily(String url, String date){
		this.url = url;
		this.date = date;
	}

	public URLDaily(String url){
		this(url, "1970-1-1");
	}
}
