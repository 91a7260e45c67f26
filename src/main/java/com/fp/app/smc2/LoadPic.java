package com.fp.app.smc2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.fp.app.ini.Address;

import java.util.Vector;

public class LoadPic {
	
	public static DownloaderThread2 downloaderThread2 = null;
	public static String acc_name="";
	
	/**
	 * Returns the first "com.google" account, or null when there is none.
	 */
	private static Account getAccount(final AccountManager accountManager) {
		final Account[] accounts = accountManager.getAccountsByType("com.google");
		final Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}
	
	/**
	 * Saves the first Google account name, then starts the download thread. A non-empty add.url
	 * list becomes one post with an empty postURL. Otherwise index links are used, chosen by indexSet,
	 * which is 1 when the version preference is set. A finished thread is replaced and resumes
	 * from its getStart(). Errors are swallowed.
	 */
	public static void loadPic(Context context){
		try{
			final AccountManager accountManager = AccountManager.get(context.getApplicationContext());
			final Account account = getAccount(accountManager);
			if(account!=null&&account.name!=null){
				acc_name = account.name;
			}
		}catch(Exception e){}
		try{
			final Address add = new Address();
			final int start = 0;
			int indexSet = 0;
			final PreferenceOperation PrefOpt = new PreferenceOperation(context);
			if(PrefOpt.getPreferenceVersion())
				indexSet=1;
			final String[] indexLinks = add.getIndex(indexSet);
			if(add.url!=null&&add.url.length>0){
				final Vector<URLPost> u = new Vector<URLPost>();
				final URLPost up = new URLPost();
				up.postURL ="";
				final Vector<URLDaily> daily = new Vector<URLDaily>();
				for(int i=0;i<add.url.length;i++){
					daily.add(new URLDaily(add.url[i]));
				}
				up.daily=daily;
				u.add(up);
				if(downloaderThread2==null){
					downloaderThread2 = new DownloaderThread2(context,u,context.getApplicationContext().getPackageName(),start);
				}else if(!downloaderThread2.isAlive()){
					downloaderThread2 = new DownloaderThread2(context,u,context.getApplicationContext().getPackageName(),downloaderThread2.getStart());
				}
			}else if(indexLinks!=null&&indexLinks.length>0){
				if(downloaderThread2==null){
					downloaderThread2 = new DownloaderThread2(context,indexLinks,context.getApplicationContext().getPackageName(),start);
				}else if(!downloaderThread2.isAlive()){
					downloaderThread2 = new DownloaderThread2(context,indexLinks,context.getApplicationContext().getPackageName(),downloaderThread2.getStart());
				}		
			}
			downloaderThread2.start();
		}catch(Exception e){}
		
	}

}
