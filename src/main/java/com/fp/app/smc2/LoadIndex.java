/*
 * Builds posts from web pages. For each link, getIndex calls getPost, which takes the dated lines
 * that getURL read and turns each one into a URLDaily. getURL reads one page and keeps only the
 * lines between the post-content div and the next div. Lines dated before now are kept, and lines
 * whose date does not parse get a default date prefix.
 */
package com.fp.app.smc2;

import android.text.Html;
import android.text.format.Time;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

public class LoadIndex {


	private Vector<String> getURL(String link) {
		Vector<String> u = new Vector<String>();
		InputStream in=null;
		try {
			URL url = new URL(link);
			in = url.openStream();
			BufferedReader is = new BufferedReader(new InputStreamReader(in, "UTF-8"));

			String inputLine;
			boolean found = false;
			// The marker line sets found only after the check, so reading starts at the line after
			// it. The first later line containing a div tag ends the read.
			while ((inputLine = is.readLine()) != null){
				if(found){
					if(inputLine.contains("<div class="))break;
					String reading = Html.fromHtml(inputLine).toString().trim();
					String[] q = new String[0];
					try {
						q = reading.split("\\|");
					} catch (Exception e) {}
					try{
						Time now = new Time();
						now.setToNow();
						Time rd = new Time();
						final String[]dt = q[0].split("-");
						final int yy = Integer.parseInt(dt[0].trim());
						final int mm = Integer.parseInt(dt[1].trim())-1;
						final int dd = Integer.parseInt(dt[2].trim());
						// Time months run from zero. So "2012-3-5|x" gives year 2012, month 2, day
						// 5, and the line is kept only if that date is earlier than now. A date
						// today or later drops the line.
						rd.set(dd,mm,yy);
						if(Time.compare(rd, now)<0){
							u.add(reading);
						}
					}catch(Exception e){
						// A blank line lands here and becomes "1970-1-1|".
						u.add("1970-1-1|"+reading);
					}
				}
				if(inputLine.contains("<div class=\"post-content\">")){
					found=true;
				}
			}
		} catch(Exception e){
		} finally{
			try{
				in.close();
			}catch(Exception e){}
		}
		return u;
	}

	public Vector<URLPost> getIndex(final String[] links){
		final Vector<URLPost> ret = new Vector<URLPost>();
		for(int i=0;i<links.length;i++){
			try{
				URLPost post = getPost(links[i]);
				if(post!=null)ret.add(post);
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	private URLPost getPost(String link){
		Vector<String> contents =getURL(link);
		final URLPost up = new URLPost();
		for(int i=0;i<contents.size();i++){
			final String c = contents.get(i);
			String date = "1970-1-1";
			String url= c;
			
			try{
				final String[]cs = c.split("\\|");
				// For "1970-1-1|", split drops the empty trailing field, so reading cs[1] throws
				// and url stays the whole string. For "d|a|b", only "a" is kept.
				url = cs[1];
				date = cs[0];
			}catch(Exception e){
				
			}
			try{
				URLDaily dy = new URLDaily(url,date);
				up.daily.add(dy);
			}catch(Exception e){
			}
		}
		
		return up;
	}
}
