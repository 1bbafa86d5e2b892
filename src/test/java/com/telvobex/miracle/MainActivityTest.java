/*
 * Drives MainActivity under Robolectric with native graphics and checks what it leaves in the
 * shared Global application: the folder and image name set at start, the share and rate intents,
 * and the two ways a picture arrives. A fake media provider, registered under the MediaStore
 * authority, records the file path the camera flow passes to it and answers DATA queries with that
 * path, so the camera and gallery tests share its static field. A picked or shot image reaches
 * Global only after background work, so those tests poll Global before checking the image and the
 * hand-off to SelectedImageActivity.
 */
package com.telvobex.miracle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Plays the device's media provider: the framework hands it the camera's file to scan, and a
	 * picked picture's DATA column is read from it.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Written by call and read back by query as the single DATA row; a test may also set it
		 * directly before a gallery pick.
		 */
		static String path;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Records arg as the camera's target file and answers with a content Uri under
			// EXTRA_STREAM; the camera test expects arg to name a new file in Global's folder.
			path = arg;
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return scanned;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Builds the cursor from whatever projection was asked for and adds one row holding
			// path, so FileUtils.getFile reads it as column 0 for any content Uri; a null path
			// gives a null DATA and so a null File.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, draining the main looper
	 * each time so posted results run; on timeout it returns quietly and the caller's asserts
	 * fail.
	 */
	private static void idleUntilImage(Global global) throws InterruptedException {
		for (int i = 0; i < 200 && global.getImage() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static MainActivity pickFromGallery(int resultCode, Uri picked) {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.gallery).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(activity).receiveResult(chooser, resultCode, new Intent().setData(picked));
		return activity;
	}

	/**
	 * A handled image must end with SelectedImageActivity started and MainActivity finishing.
	 */
	private static void assertOpensSelectedImage(MainActivity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectedImageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Global global = (Global) activity.getApplication();
		// The folder is TCANDY under external storage and must exist after creation; the name must
		// look like image42.png.
		File folder = new File(Environment.getExternalStorageDirectory(), "TCANDY");
		assertTrue(folder.isDirectory());
		assertEquals(folder.getAbsolutePath(), global.getFilePath());
		assertTrue(global.getmImagename().matches("image\\d+\\.png"));
		// All five views must be visible, the ads view included even though the ad view is an
		// empty View.
		for (int id : new int[] { R.id.camera, R.id.gallery, R.id.imageView, R.id.imageView2, R.id.ads }) {
			assertTrue(activity.findViewById(id).isShown());
		}
	}

	@Test
	public void shareSendsTheStoreLink() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.imageView).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Sharing sends plain text carrying the app's store page link inside a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.telvobex.miracle",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheMarket() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.imageView2).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("market://details?id=com.telvobex.miracle"), view.getData());
	}

	@Test
	public void cameraShotIsTurnedScaledAndHandedOn() throws Exception {
		// Registering the fake provider before the camera click lets the capture flow reach call
		// and record its target file.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Global global = (Global) activity.getApplication();
		activity.findViewById(R.id.camera).performClick();
		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The capture target has a digits-plus-.png name in Global's folder, and that folder has
		// been handed to the media scanner.
		File shot = new File(MediaProvider.path);
		assertEquals(global.getFilePath(), shot.getParent());
		assertTrue(shot.getName().matches("\\d+\\.png"));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(global.getFilePath()));

		// A blue landscape photo with a red top left corner, which the camera says to turn by 90.
		Bitmap photo = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		Canvas canvas = new Canvas(photo);
		canvas.clipRect(0, 0, 200, 200);
		canvas.drawColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(shot)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Writes the rotate-90 orientation into the saved JPEG's EXIF; this tag is the only cue
		// for the turn checked below.
		ExifInterface exif = new ExifInterface(shot.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		// RESULT_OK with no data makes the activity rewrite the shot file: it must become a PNG of
		// 600 by 480, the 1000 by 800 photo scaled by 0.6 with its aspect kept and not turned.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(shot.getPath(), options);
		assertEquals("image/png", options.outMimeType);
		assertEquals(600, options.outWidth);
		assertEquals(480, options.outHeight);

		idleUntilImage(global);
		assertEquals(shot.getAbsolutePath(), global.getSelectedImage());
		Bitmap image = global.getImage();
		// In Global's image the red top-left corner must land at the top right, as a 90 degree
		// clockwise turn moves it, while the top left becomes blue; the thresholds allow for JPEG
		// and scaling blur.
		int turnedCorner = image.getPixel(image.getWidth() - 10, 10);
		assertTrue(Color.red(turnedCorner) > 200 && Color.blue(turnedCorner) < 60);
		int leftCorner = image.getPixel(10, 10);
		assertTrue(Color.blue(leftCorner) > 200 && Color.red(leftCorner) < 60);
		assertOpensSelectedImage(activity);
	}

	@Test
	public void galleryPickOfContentOrFileUriIsHandedOn() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		File picture = new File(Environment.getExternalStorageDirectory(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The provider answers any DATA query with this file, so the content Uri and the file Uri
		// both resolve to the same picture.
		MediaProvider.path = picture.getAbsolutePath();
		Global global = (Global) RuntimeEnvironment.getApplication();
		for (Uri picked : new Uri[] { Uri.parse("content://media/external/images/media/7"), Uri.fromFile(picture) }) {
			// Clearing the image makes each pass wait for its own load rather than the previous
			// pass's result.
			global.setImage(null);
			MainActivity activity = pickFromGallery(Activity.RESULT_OK, picked);
			idleUntilImage(global);
			assertEquals(picture.getAbsolutePath(), global.getSelectedImage());
			// Width 40 shows that the picked 40 by 30 picture is loaded at its own size.
			assertEquals(40, global.getImage().getWidth());
			assertOpensSelectedImage(activity);
		}
	}

	@Test
	public void cancelledPickDoesNothing() {
		// A cancelled pick with no data must start nothing, load no image and leave the activity
		// open.
		MainActivity activity = pickFromGallery(Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(((Global) activity.getApplication()).getImage());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bytesThatAreNoImageLeaveTheFileAsItWas() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		File file = new File(((Global) activity.getApplication()).getFilePath(), "1.png");
		byte[] bytes = "no image".getBytes();
		Files.write(file.toPath(), bytes);
		// path is set by hand to a file holding text; getImageBitmap must return null for it, and
		// compressImage given that null must leave the file's bytes as they were.
		activity.path = file.getPath();
		Bitmap b = activity.getImageBitmap(activity.path);
		assertNull(b);
		activity.compressImage(b);
		assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
	}
}
