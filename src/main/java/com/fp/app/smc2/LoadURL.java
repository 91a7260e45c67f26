/*
 * Reads the text lines of a post body from one or more pages and turns them into URLAddress
 * values. getURL strips the HTML from each line between the post-content div and the next div.
 * getAddressOne and getAddress then read a leading year-month-day field. A line with a past date
 * gives the text after its first "|" and that date. A line dated today or later is dropped. A line
 * whose date does not parse is kept whole with the caller's date.
 */
package com.fp.app.smc2;

import android.text.Html;
import android.text.format.Time;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

public class LoadURL {


	private Vector<String> getURL(String link) {
		Vector<String> u = new Vector<String>();
		InputStream in=null;
		try {
			URL url = new URL(link);
			in = url.openStream();
			BufferedReader is = new BufferedReader(new InputStreamReader(in, "UTF-8"));

			String inputLine;
			boolean found = false;
			while ((inputLine = is.readLine()) != null){
				if(found){
					if(inputLine.contains("<div class="))break;
					String reading = Html.fromHtml(inputLine).toString().trim();
					u.add(reading);
				}
				// The marker line itself is never stored, because found is set only after the
				// check on this pass.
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

	public Vector<URLAddress> getAddressOne(String link,String date){
		Vector<String> u = getURL(link);
		Vector<URLAddress> url = new Vector<URLAddress>();
		for(int i=0;i<u.size();i++){
			String q = u.get(i);
			URLAddress ua =null;
			String[] qs = new String[0];
			try {
				qs = q.split("\\|");
			} catch (Exception e) {}
			try{
				Time now = new Time();
				now.setToNow();
				Time rd = new Time();
				final String[]dt = qs[0].split("-");
				final int yy = Integer.parseInt(dt[0].trim());
				final int mm = Integer.parseInt(dt[1].trim())-1;
				final int dd = Integer.parseInt(dt[2].trim());
				rd.set(dd,mm,yy);
				if(Time.compare(rd, now)<0){
					// indexOf takes the first "|", so "2012-3-5|a|b" yields "a|b". A line that is
					// only a past date has no "|": indexOf gives -1, substring starts at 0, and
					// the whole line becomes the text.
					String readingED = q.substring(q.indexOf("|")+1, q.length());
					ua = new URLAddress(readingED, qs[0]);

				}
			}catch(Exception e){
				e.printStackTrace();
				ua = new URLAddress(q, date);
			}
			if(ua!=null)url.add(ua);
		}
		return url;
	}
	public Vector<URLAddress> getAddress(String[] links,String date){
		Vector<String> u = new Vector<String>();
		for(int i=0;i<links.length;i++){
			// Lines from every link are joined before any parsing, so the result keeps page order
			// and then line order.
			u.addAll(getURL(links[i]));
		}
		Vector<URLAddress> url = new Vector<URLAddress>();
		for(int i=0;i<u.size();i++){
			String q = u.get(i);
			URLAddress ua =null;
			String[] qs = new String[0];
			try {
				qs = q.split("\\|");
			} catch (Exception e) {}
			try{
				Time now = new Time();
				now.setToNow();
				Time rd = new Time();
				final String[]dt = qs[0].split("-");
				final int yy = Integer.parseInt(dt[0].trim());
				final int mm = Integer.parseInt(dt[1].trim())-1;
				final int dd = Integer.parseInt(dt[2].trim());
				rd.set(dd,mm,yy);
				if(Time.compare(rd, now)<0){
					String readingED = q.substring(q.indexOf("|")+1, q.length());
					ua = new URLAddress(readingED, qs[0]);
				}
			}catch(Exception e){
				// Unlike getAddressOne, this fallback prints no stack trace.
				ua = new URLAddress(q, date);
			}
			if(ua!=null)url.add(ua);
		}
		return url;
	}
}
