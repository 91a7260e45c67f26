/*
 * Each time the receiver gets a broadcast, it starts an analytics session and then requests two ad
 * loads ten seconds apart. onReceive keeps the context in ct and starts AdLoadTask. The task's
 * worker thread publishes progress 101 and then 102, and each progress value becomes a message to
 * adHandler, which calls caseAd101 or caseAd102. Both handlers use ct when the message has no
 * usable context. Their failures go to the log and to the tracker that onReceive must have set
 * first.
 */
package com.fp.app.smc2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.Leadbolt.AdController;
import com.airpush.android.Airpush;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class BootReceiver extends BroadcastReceiver {
	Context ct;
	NumberValue numb = new NumberValue();
	GoogleAnalyticsTracker tracker;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		tracker = GoogleAnalyticsTracker.getInstance();
		// The tracker has to exist before either ad load runs, because both failure paths call
		// setCustomVar on it.
		tracker.startNewSession(numb.ga, 20, context);
		this.ct = context;
		new AdLoadTask().execute(context);
	}
	

	private class AdLoadTask extends AsyncTask<Context,Integer, Void>{
		protected void onPostExecute(Void result){
		}
		
		
		Context context;
		protected Void doInBackground(Context... contexts){
			this.context = contexts[0];
			// Triggers the two ad loads ten seconds apart
			new Thread(){
				public void run(){
					try{
						// This call comes from a plain thread after doInBackground has already
						// returned, so it reaches onProgressUpdate on the UI thread only through
						// publishProgress.
						publishProgress(101);
						sleep(10000);
						publishProgress(102);
						sleep(10000);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
			}.start();
			return null;
		}
		
		/**
		 * Runs on the UI thread; values[0] is 101 or 102 and becomes msg.what, which picks the ad to
		 * load.
		 */
		protected void onProgressUpdate(Integer... values){
			try{
				Message msg = Message.obtain(adHandler, values[0], 0, 0, context);
				adHandler.sendMessage(msg);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public Handler adHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 101:caseAd101(msg.obj);break;
			case 102:caseAd102(msg.obj);break;
			}
		}
	};
	void caseAd101(Object obj){
		Context loc;
		try{
			loc = (Context) obj;
		}catch (Exception e ){
			loc = ct;
		}if(loc==null)loc = ct;
		try {
			new Airpush(loc, numb.myPushAppID, numb.myPushKey, false, true,true);
		} catch (Exception e) {			
			Log.e("", "ERR 1 Failed to load " + e.getMessage());
			tracker.setCustomVar(5, "ERR 1", e.getMessage(), 1);
		}
	}
	void caseAd102(Object obj){
		Context loc;
		try{
			loc = (Context) obj;
		}catch (Exception e ){
			loc = ct;
		}if(loc==null)loc = ct;
		try {
			AdController advert = new AdController(loc, numb.YOUR_LB_SECTION_ID);
			advert.loadNotification();	
		} catch (Exception e) {
			Log.e("", "ERR 3 Failed to load " + e.getMessage());
			tracker.setCustomVar(5, "ERR 3", e.getMessage(), 1);
		}
	}
}
