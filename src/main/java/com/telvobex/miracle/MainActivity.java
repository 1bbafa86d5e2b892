/*
 * Start screen that gets a photo from the camera or the gallery, prepares it as a Bitmap and hands
 * it to SelectedImageActivity through the shared Global object. A camera tap stores the target
 * file in path and mFile, which survive recreation through the saved state. onActivityResult then
 * reads the EXIF orientation, decodes the file downsampled, rewrites it as a smaller PNG, loads it
 * through Glide, rotates it and stores it. A gallery pick skips the rewrite and the rotation, and
 * either way this activity finishes once the image is stored.
 */
package com.telvobex.miracle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class MainActivity extends Activity {
	String path;
	Global mGlobal;
	AdView adView;
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result; they
	 * only need to differ.
	 */
	protected static final int REQUEST_CAMERA = 111;
    protected static final int SELECT_FILE = 222;
    File mFile;
    Uri uriSavedImage;
    private InterstitialAd mInterstitialAd;
    ImageView shareapp,rate;
    String timestamp = "";
    /**
     * Static so the share and rate click handlers can build their store links from it; it is set
     * again on each onCreate.
     */
    public static String PACKAGE_NAME;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both fields are restored because the camera result handler reads mFile while
		// compressImage writes to path; without this a recreated activity would find mFile null.
		if (savedInstanceState != null && savedInstanceState.getString("path") != null) {
			path = savedInstanceState.getString("path");
			mFile = new File(path);
		}
		getWindow().setSoftInputMode(	WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_main);
		
		 PACKAGE_NAME = getApplicationContext().getPackageName();
		 final Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.anim_translate);
	    	
	        final Animation animAlpha = AnimationUtils.loadAnimation(this,R.anim.anim_alpha);
		 shareapp=findViewById(R.id.imageView);
			 rate=findViewById(R.id.imageView2);
			 shareapp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
				      	  shareIntent.setType("text/plain");
				      	  shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

				      	  // Add data to the intent, the receiving app will decide
				      	  // what to do with it.
				      	  shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Transparant Fv Camera Apps on Google Play");
				      	  // The link is built from the package name, so it always points at the
				      	  // installed app's own ID.
				      	  shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME );
				          startActivity(Intent.createChooser(shareIntent, "Share link!"));
						}
					});
	                rate.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			                rateIntent.setData(Uri.parse("market://details?id=" + PACKAGE_NAME));
			                startActivity(rateIntent);
						}
					});
			 mGlobal = (Global)getApplication();
			
				 adView = findViewById(R.id.ads);
				    AdRequest adRequest = new AdRequest.Builder().build();
				    adView.setAdListener(new AdListener() {
				        @Override
				        public void onAdLoaded() {
				        }
				    });
				   // Any exception from loading the ad is swallowed, so the rest of the screen
				   // still sets up when ads fail.
				   try {
					   adView.loadAd(adRequest);
						
					} catch (Exception e) {
						
					}
		
             
               
		
		findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 
			      v.startAnimation(animAlpha);
		

              Intent intent = new Intent(  MediaStore.ACTION_IMAGE_CAPTURE ); 
               // Each tap picks a fresh file named after the current millisecond inside the folder
               // Global created, so earlier shots are not overwritten.
               timestamp = String.valueOf(System.currentTimeMillis());
              path = mGlobal.getFilePath()+"/"+timestamp+".png";
              mFile = new File(path);
              FileUtils.refreshGallery(MainActivity.this);
              // EXTRA_OUTPUT makes the camera app write the full-size photo to this file instead
              // of returning it in the result intent, which is why the result handler reads mFile
              // and not data.
              intent.putExtra( MediaStore.EXTRA_OUTPUT,
                      Uri.fromFile(mFile) );
              startActivityForResult(intent, REQUEST_CAMERA);
			
			}
		});
		
		
		
		
		findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
			  
	            @Override
	            public void onClick(View v) {
	            	 
	            	
	            	 v.startAnimation(animTranslate);
				     // The chooser lets the user pick which app supplies the image; the chosen
				     // item's URI comes back in data under SELECT_FILE.
				     Intent intent = new Intent( Intent.ACTION_PICK ,  MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
	                 intent.setType("image/*");
	                 startActivityForResult( Intent.createChooser(intent, "Select File"), SELECT_FILE);
	            }
	        });
		
		
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera may return to a recreated activity, which reads its file from path.
		outState.putString("path", path);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed results fall through, leaving the user on this screen with nothing
        // stored.
        if (resultCode == Activity.RESULT_OK)
        {
            // Built once and started by whichever branch finishes loading its image.
            final Intent i = new Intent(MainActivity.this,
            		SelectedImageActivity.class);
             
               if (requestCode == REQUEST_CAMERA)
            {

                try {
                	
                	 // The orientation is read before compressImage rewrites the file, because the
                	 // PNG written there carries no EXIF tag; read afterwards, it would always
                	 // come back normal.
                	 int rotate = 0;
                     try {
                         ExifInterface exif = new ExifInterface
                                 (mFile.getAbsolutePath());
                         int orientation = exif.getAttributeInt(
                                 ExifInterface.TAG_ORIENTATION,
                                 ExifInterface.ORIENTATION_NORMAL);

                         // Only the three rotation tags map to degrees; normal, mirrored or
                         // missing tags leave rotate at 0, and an unreadable file is only logged
                         // and also keeps 0.
                         switch (orientation) {
                             case ExifInterface.ORIENTATION_ROTATE_270:
                                 rotate = 270;
                                 break;
                             case ExifInterface.ORIENTATION_ROTATE_180:
                                 rotate = 180;
                                 break;
                             case ExifInterface.ORIENTATION_ROTATE_90:
                                 rotate = 90;
                                 break;
                         }
                     } catch (IOException e) {
                         e.printStackTrace();
                     }
                 
        	         // Copied into a final local so the anonymous Glide callback can use it.
        	         final int finalRotate = rotate;

                     Bitmap b = null;
                     String picturePath = mFile.getAbsolutePath();
                         	
                     // If reading fails, b stays null and compressImage leaves the file untouched,
                     // so Glide then loads the camera's original file.
                     try {
						b = getImageBitmap(picturePath);
					} catch (IOException e) {
						e.printStackTrace();
					}
                     
                     compressImage(b);
                	 
                     mFile = FileUtils.getFile(this,Uri.fromFile(mFile));
                  
                                                                                
                    mGlobal.setSelectedImage(mFile.getAbsolutePath());
                    
                    // Glide decodes off the main thread and calls back later with a bitmap sized
                    // for a 512 by 512 target; only then is the image stored and the next activity
                    // started.
                    Glide.with(MainActivity.this)
 					.load(mFile)
 					.asBitmap()
 					.into(new SimpleTarget<Bitmap>(512, 512) {
 						@Override
 						public void onResourceReady(Bitmap bm,
 								GlideAnimation anim) {
 							Matrix matrix = new Matrix();
 							// Example: with rotate 90, a 512 by 384 load becomes a 384 by 512
 							// bitmap.
 							matrix.postRotate(finalRotate);
                             bm=Bitmap.createBitmap(bm,0, 0,bm.getWidth(), bm.getHeight(), matrix, true);
                            
                             mGlobal.setImage(bm);
                             startActivity(i);
                             // Finishing removes this screen, so going back from
                             // SelectedImageActivity does not return here.
                             finish();
                           }

                        });

                } catch (Exception e) {
                    // Any exception that escapes the narrower catches above ends here: it is only
                    // logged and the user stays on this screen.
                    e.printStackTrace();
                }
            }

                        else if (requestCode == SELECT_FILE)
            {
                // This branch neither reads EXIF nor rewrites the file, so the gallery image is
                // used as stored, only scaled by Glide.
                Uri selectedImageUri = data.getData();
           
          try { 
        	  File pickedFile = FileUtils.getFile(this ,selectedImageUri);
				mGlobal.setSelectedImage(pickedFile.getAbsolutePath());
		
            
               Glide.with(MainActivity.this)
					.load(pickedFile)
					.asBitmap()
					.into(new SimpleTarget<Bitmap>(512, 512) {
						@Override
						public void onResourceReady(Bitmap bm,
								GlideAnimation anim) {
                           mGlobal.setImage(bm);
                          startActivity(i);
                          finish();

                        }

                    });

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


	
	/************************************* Compress image *********************************/
	
	 public void compressImage(Bitmap bitmap) {
		 
		  // Uses the path of the last camera shot, so this must follow a camera tap.
		  String picturePath= path;


		   if (bitmap != null) {

		        // Both branches write the same output: a PNG over the original file, scaled so that
		        // its longer side is 600, so a 4000x3000 photo becomes 600x450. PNG is lossless, so
		        // quality 80 has no effect.
		        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		        // Since both branches match, the size test changes nothing in the result: a 500 by
		        // 400 bitmap is also rescaled, up to 600 by 480.
		        if (bitmap.getHeight() > 800 || bitmap.getWidth() > 800) {

		            FileOutputStream fOut = null;
		           
		            // Opening the stream truncates the camera's file, so from here on the
		            // full-size original is gone and mFile names the rewritten image.
		            File file =new File(picturePath);
		            
		            mFile = new File(picturePath);
		            
		            try {
		            	Log.e("in try", "try" );
		            	 
		            	Log.e("in try","try"+ picturePath );
		                fOut = new FileOutputStream(file);
		                
		                Log.e("in try", "try after fout" );
		            } catch (FileNotFoundException e) {

		                e.printStackTrace();
		            }

		            // When the file cannot be opened, nothing is written and the camera's original
		            // stays in place.
		            if (fOut != null) {
		            	Log.e("in try", "try before bitmap" );
		                // Integer division floors each side: 1000 by 750 gives 600 by 450, and
		                // 1000 by 333 gives 600 by 199; with filtering off, the nearest pixels are
		                // picked.
		                bitmap = Bitmap.createScaledBitmap(
		                        bitmap, 600 * bitmap.getWidth() / longer, 600 * bitmap.getHeight() / longer, false);
		                Log.e("in try", "try before 100" );
		                bitmap.compress(Bitmap.CompressFormat.PNG, 80,
		                        fOut);
		                Log.e("in try", "try after 100" );
		                // Closing after compress returns flushes the PNG to disk before Glide
		                // reads the file.
		                try {
		                    fOut.close();
		                } catch (IOException e) {
		                    e.printStackTrace();
		                }

		            }
		        } else {

		            // Same steps as the branch above, for bitmaps whose sides are both 800 or
		            // less.
		            FileOutputStream fOut = null;
		            
		            File file =new File(picturePath);
		            
		            mFile =new File(picturePath);
		            
		            try {
		            	Log.e("in try else", "try else" );
		            	 
		            	Log.e("in try","try else"+ picturePath );
		                fOut = new FileOutputStream(file);
		                
		                Log.e("in try", "try after fout else" );
		            } catch (FileNotFoundException e) {

		                e.printStackTrace();
		            }

		            if (fOut != null) {
		            	Log.e("in try", "try before bitmap else" );
		                bitmap = Bitmap.createScaledBitmap(
		                        bitmap, 600 * bitmap.getWidth() / longer, 600 * bitmap.getHeight() / longer, false);
		                Log.e("in try", "try before 100 else" );
		                bitmap.compress(Bitmap.CompressFormat.PNG, 80,
		                        fOut);
		                Log.e("in try", "try after 100 else" );
		                try {
		                    fOut.close();
		                } catch (IOException e) {
		                    e.printStackTrace();
		                }
		            }
		        }

		   }


		}
	 
	/*********************************** Compress Image end ****************************************************************/
	
	public Bitmap getImageBitmap(String path) throws IOException {

        // Reads the whole file into memory and passes the bytes to Bitmap_process; a
        // BufferUnderflowException yields null, while I/O errors propagate to the caller.
        Bitmap bmp = null;
        try {
            File file =new File(path);

            // Mode rws opens the file for reading and writing with synchronous updates, so an
            // absent file is created empty and then decodes to null.
            RandomAccessFile f = new RandomAccessFile(file, "rws");
            FileChannel channel = f.getChannel();
            // The size is cast to int and the buffer is allocated at that size, so the whole file
            // is held in memory at once.
            int filesize = (int) channel.size();
            byte[] testBytes = new byte[filesize];
            ByteBuffer buff = ByteBuffer.allocate(testBytes.length);
            byte[] buffArray = buff.array();
            channel.position(0);
            channel.read(buff);
            buff.flip();
            // The bytes are also copied into testBytes, but decoding uses buffArray, the buffer's
            // own backing array, which already holds them after the read.
            buff.get(testBytes, 0, testBytes.length);
            f.close();
         	
                bmp = Bitmap_process(buffArray);

            
        } catch (BufferUnderflowException e) {

        }
        return bmp;
    }
	
public static Bitmap 							Bitmap_process(byte[] 							buffArray) 
{
final BitmapFactory.Options options = new BitmapFactory.Options();   
	
options.inDither = false;                    
options.inPurgeable 		= true;            
options.inInputShareable 	= true;            
options.inTempStorage = new byte[32 * 1024]; 
// The sample size halves the decode while its longer side stays at least 600, all that
// compressImage keeps, so a full-resolution photo is not held in memory. inTempStorage gives the
// decoder a 32 KB scratch buffer.
options.inSampleSize =1;
// With inJustDecodeBounds set, this first decode only fills outWidth and outHeight and returns no
// pixels.
options.inJustDecodeBounds = true;
BitmapFactory.decodeByteArray(buffArray, 0, buffArray.length, options);
// Example: for a 4000 by 3000 photo the loop tests 4000/2=2000 and 4000/4=1000, both at least 600,
// then stops at 4000/8=500, so the sample is 4 and the decode is 1000 by 750. If the bytes are not
// an image, the bounds are -1, the loop never runs and the final decode returns null.
while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 600) {
	options.inSampleSize *= 2;
}
// Bounds mode must be switched off, or the second call would again return no bitmap.
options.inJustDecodeBounds = false;
                                         
Bitmap imageBitmap = BitmapFactory.decodeByteArray(buffArray, 0, buffArray.length,options);
                                                                     
return imageBitmap;}	
	
	
}
