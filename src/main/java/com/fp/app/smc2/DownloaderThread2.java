package com.fp.app.smc2;

import android.content.Context;

import java.util.Vector;

/**
 * Reads the posts' daily pages and stores each picture address found, from position start on, as
 * an encrypted ".e" file in <external storage>/<folder>.
 */
public class DownloaderThread2 extends Thread {
	Context context;
	Vector<URLPost> posts;
	String[] indexLinks;
	String folder;
	int start;

	public DownloaderThread2(Context context, Vector<URLPost> posts, String folder, int start){
		this.context = context;
		this.posts = posts;
		this.folder = folder;
		this.start = start;
	}

	/**
	 * The posts are read from the index pages when the thread runs.
	 */
	public DownloaderThread2(Context context, String[] indexLinks, String folder, int start){
		this(context, (Vector<URLPost>) null, folder, start);
		this.indexLinks = indexLinks;
	}

	/**
	 * The position of the first address not yet handled, where the next thread resumes.
	 */
	public int getStart(){
		return start;
	}

	@Override
	public void run(){
		if(posts == null){
			posts = new LoadIndex().getIndex(indexLinks);
		}
		final InitUtil initUtil = new InitUtil(context);
		initUtil.path = folder;
		final LoadURL loadURL = new LoadURL();
		int position = 0;
		for(URLPost post : posts){
			for(URLDaily daily : post.daily){
				for(URLAddress address : loadURL.getAddressOne(daily.url, daily.date)){
					if(position++ < start) continue;
					initUtil.initFile(address.url.substring(address.url.lastIndexOf('/') + 1), address.url);
					start = position;
				}
			}
		}
	}
}
