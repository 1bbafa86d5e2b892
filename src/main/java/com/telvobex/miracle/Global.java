/*
 * Application object that lives for the whole process and holds state the activities share: the
 * current Bitmap and its source path, which MainActivity sets after a capture or pick, and the
 * output folder. onCreate initializes the Adobe Creative SDK foundation for the production US
 * environment. It also creates a TCANDY folder under external storage and names a default image
 * after the current millisecond time. getFilePath needs that folder, and Android runs this
 * onCreate before any activity is created.
 */
package com.telvobex.miracle;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.adobe.creativesdk.foundation.AdobeCSDKFoundation;
import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthIMSEnvironment;
import com.aviary.android.feather.sdk.IAviaryClientCredentials;

import java.io.File;
import java.util.Calendar;

/**
 * Implementing IAviaryClientCredentials lets the Aviary editor get its client ID, secret and
 * billing key from this application object.
 */
public class Global extends Application implements IAviaryClientCredentials {
	
	   	Bitmap image,bitmap_forground;
	    String selectedImage="", mImagename="" ;
	    File filepath;
	    File dir;
	    Calendar cal;
	    
	    public String getSelectedImage() {
			return selectedImage;
		}
		public void setSelectedImage(String selectedImage) {
			this.selectedImage = selectedImage;
		}
	    public Bitmap getImage() {
			return image;
		}
		public void setImage(Bitmap image) {
			this.image = image;
		}
		@Override
		public void onCreate() {
			super.onCreate();
			AdobeCSDKFoundation.initializeCSDKFoundation(getApplicationContext(),AdobeAuthIMSEnvironment.AdobeAuthIMSEnvironmentProductionUS);
			filepath = Environment.getExternalStorageDirectory();
			cal =  Calendar.getInstance();
			dir = new File(filepath.getAbsolutePath() + "/TCANDY/");
			dir.mkdirs();
			mImagename = "image" + cal.getTimeInMillis() + ".png" ; 
		}
		
		public void setmImagename(String mImagename) {
			this.mImagename = mImagename;
		}
		public String getFilePath(){
			return dir.getAbsolutePath();
		}
		public String getmImagename() {
		
			return mImagename;
		}
	
	private final static String CREATIVE_SDK_CLIENT_ID = "YOUR_CREATIVE_SDK_CLIENT_ID";
	private final static String CREATIVE_SDK_CLIENT_SECRET = "YOUR_CREATIVE_SDK_CLIENT_SECRET";




	@Override
	public String getClientID() {
		return CREATIVE_SDK_CLIENT_ID;
	}

	@Override
	public String getClientSecret() {
		return CREATIVE_SDK_CLIENT_SECRET;
	}

	@Override
	public String getBillingKey() {
		
		return "";
	}

	

}
