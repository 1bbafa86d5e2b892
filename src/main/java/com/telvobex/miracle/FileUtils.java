package com.telvobex.miracle;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a picked image's Uri into its File, and has the media scanner look at the app's folder.
 */
public class FileUtils {

	/**
	 * A file: Uri gives its own path, a content: Uri the path that its provider holds under
	 * MediaStore.Images.Media.DATA; null when there is none.
	 */
	public static File getFile(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			String path = cursor.moveToFirst() ? cursor.getString(0) : null;
			return path == null ? null : new File(path);
		} finally {
			cursor.close();
		}
	}

	/**
	 * So that pictures written to Global's folder show in the gallery.
	 */
	public static void refreshGallery(Context context) {
		Global global = (Global) context.getApplicationContext();
		MediaScannerConnection.scanFile(context, new String[] { global.getFilePath() }, null, null);
	}
}
