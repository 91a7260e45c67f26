package com.fp.app.smc2;

import java.util.Vector;

/**
 * A post: its link and the daily pages it lists.
 */
public class URLPost {
	public String postURL = "";
	public Vector<URLDaily> daily = new Vector<URLDaily>();
}
