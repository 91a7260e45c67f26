package com.fp.app.smc2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.fp.app.util.FileEncryptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;

/**
 * Manages a folder named after the package under external storage and the ".e" files in it.
 */
public class InitUtil {
	
	Context parentActivity;
	String path = "";	
	String[] files = null;
	PreferenceOperation PrefOpt;
	public InitUtil(Context parentActivity){
		this.parentActivity = parentActivity;
		PrefOpt = new PreferenceOperation(this.parentActivity);
		path = parentActivity.getApplicationContext().getPackageName();
		// For example, package com.fp.app.smc2 gives <external storage>/com.fp.app.smc2.
		File folder = new File(Environment.getExternalStorageDirectory() + "/" + path);
        if (!folder.exists()) {
            folder.mkdir();
        }
	}
	
	
	/**
	 * Returns bare file names ending in ".e", not paths, and an empty array rather than null when
	 * the folder can't be listed.
	 */
	public String[] getFiles(){
		File dir =new File(Environment.getExternalStorageDirectory() + "/" + path);
		
		if(!dir.exists())
			dir.mkdir();
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name){
				return(name.endsWith(".e"));
			}
		};
		String[] children = dir.list(filter);
		if(children==null){
			return new String[0];
		}else{
			return children;
		}
	}
	
	public void initFile0(){
		initFile("file0.jpg", null);
	}

	// Writes the bundled image, or the picture at url, to storage, stores an encrypted copy and
	// removes the plain one
	public void initFile(String fn, String url){
		String dFileName = fn + ".e";
		File folder = new File(Environment.getExternalStorageDirectory() + "/" + this.path);
        if (!folder.exists()) {
            folder.mkdir();
        }
        // Nothing is done once fn.e exists, so the work repeats only after that file is
        // removed.
        boolean ex=false;
        try{
        	File file = new File(Environment.getExternalStorageDirectory() + "/" + path + "/" + dFileName);
        	ex=file.isFile();
        }catch(Exception e){}
        if(!ex){
	    	BufferedInputStream inFileO = null;
	    	BufferedOutputStream outFileO = null;
	    	FileOutputStream fOut = null;
	    	try{
				fOut = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + path + "/" + fn);
				if (url != null) {
					try (InputStream in = new URL(url).openStream()) {
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) fOut.write(buffer, 0, n);
					}
				} else {
					Bitmap image_saved = BitmapFactory.decodeResource(parentActivity.getResources(),R.drawable.file0);
					// Quality 100, the highest. The bitmap is recycled just after and must not be
					// used again.
					image_saved.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					image_saved.recycle();
				}
		    	fOut.flush();
		    	fOut.close();
		    	
	    		// The plain file is closed first so the encryptor reads a complete file.
	    		inFileO =new BufferedInputStream(new FileInputStream(Environment.getExternalStorageDirectory() + "/" + path + "/" + fn));
	    		outFileO = new BufferedOutputStream(new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + this.path + "/" + dFileName));
				FileEncryptor.main(inFileO, outFileO, new NumberValue().key, true);
				PrefOpt.updatePreferenceCompleted(dFileName);
				PrefOpt.updatePreferenceFileToUrl(dFileName, url != null ? url : dFileName);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    		// The finally block still closes the streams, and the plain file is deleted
	    		// whether or not encryption succeeded. A partial ".e" file is deleted too so that a
	    		// later call tries again.
	    		PrefOpt.updatePreferenceFailed(dFileName);
	    		deletefile(path, dFileName);
	    	}finally{
	    		try{fOut.close();}catch(Exception e){}
	    		try{inFileO.close();}catch(Exception e){}
	    		try{outFileO.flush();outFileO.close();}catch(Exception e){}
	    	}
	    	deletefile(path, fn);
	    	// Refreshes the cached list so it includes the new ".e" file.
	    	this.files = this.getFiles();
        }
	}
	public void deletefile(String path,String fileName){
		try{
			File outFile = new File(Environment.getExternalStorageDirectory() + "/" + path + "/" + fileName);	
			outFile.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
