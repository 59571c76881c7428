/*
 * Picks and creates a working directory, under external storage when mounted and under the app
 * cache otherwise. init stores the context and names the directory from the package, and
 * resolveDirectory can be called again to switch directories.
 */
package app.resources;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class StorageUtil {

	public static StorageUtil INSTANCE = new StorageUtil();
	private String directoryPath;
	private static Context appContext;
	
	/**
	 * Removes the previously resolved directory first; File.delete removes a directory only when
	 * it is empty. The returned path ends with a separator.
	 */
	public String resolveDirectory(String dirName){
		if(directoryPath != null && !directoryPath.isEmpty()){
	        File previousDirectory=new File(directoryPath);
	        previousDirectory.delete();
		}
		
		directoryPath = getStorageRoot() + dirName + File.separator;
        File directory = new File(directoryPath);
        if(!directory.exists()){
			directory.mkdirs();
		}
		return directoryPath;
	}
	
	public void init(Context appContext){
		StorageUtil.appContext = appContext;
		String pName = StorageUtil.appContext.getPackageName();
		// For a package "com.example.game" this resolves "GZYgame"; a name without dots is used
		// whole, since lastIndexOf returns -1 and the substring starts at 0.
		resolveDirectory("GZY" + pName.substring(pName.lastIndexOf(".") + 1));
	}
	
	public boolean isExternalStorageMounted(){
  	  	String state = Environment.getExternalStorageState();
  	  	if (state.equals(Environment.MEDIA_MOUNTED))
  	  		return true;	
  	  	else
  	  		return false;
	}
	
	public String getStorageRoot(){
		String root;
		// Read-only mounts count as unmounted; the fallback reads appContext, so init must have
		// run first.
		if(isExternalStorageMounted())
			root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		else{
			root = appContext.getCacheDir().getAbsolutePath() + File.separator;
			Log.d(StorageUtil.class.getName(), "maybe need apply for SDcard permission (MOUNT_UNMOUNT_FILESYSTEMS/WRITE_EXTERNAL_STORAGE) or sd is not exist");
		}
		return root;
	}
}
