/*
 * Shows a two-pixel picture through SelectedImageActivity, clicks a filter button and then save,
 * and decodes the PNG written under Global's folder and image name to check the filter's effect.
 * Every save overwrites that same file, so each check reads only the latest filter's output.
 */
package com.telvobex.miracle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectedImageActivityTest {
	/**
	 * A neutral gray and a strong red make each filter's per-channel effect easy to see.
	 */
	private static final int GRAY = Color.rgb(200, 200, 200);
	private static final int RED = Color.rgb(200, 40, 40);

	private Global global;
	private SelectedImageActivity activity;

	@Before
	public void showPicture() {
		Bitmap picture = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		picture.setPixel(0, 0, GRAY);
		picture.setPixel(1, 0, RED);
		global = (Global) RuntimeEnvironment.getApplication();
		global.setImage(picture);
		activity = Robolectric.setupActivity(SelectedImageActivity.class);
	}

	/**
	 * The filter click must come before save, since onSave copies whatever color filter is then
	 * set on the shown drawable.
	 */
	private Bitmap saveAfter(int filterButton) {
		activity.findViewById(filterButton).performClick();
		activity.findViewById(R.id.save).performClick();
		return BitmapFactory.decodeFile(new File(global.getFilePath(), global.getmImagename()).getPath());
	}

	@Test
	public void showsFiltersAndSavesThePicture() {
		ImageView image = activity.findViewById(R.id.image);
		assertSame(global.getImage(), ((BitmapDrawable) image.getDrawable()).getBitmap());
		// Sepia turns gray 200,200,200 into 200,190,164, and saving hands Global's folder to the
		// media scanner.
		assertEquals(Color.rgb(200, 190, 164), saveAfter(R.id.sepia).getPixel(0, 0));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(global.getFilePath()));
		// The none filter must bring back the original pixels exactly, after sepia was set.
		Bitmap original = saveAfter(R.id.none);
		assertEquals(GRAY, original.getPixel(0, 0));
		assertEquals(RED, original.getPixel(1, 0));
	}

	@Test
	public void colormakeRules() {
		// Black and white gives three equal channels, Color2 drops red to 0, and both Colormake
		// calls must return without throwing when given null.
		int gray = saveAfter(R.id.black_and_white).getPixel(1, 0);
		assertEquals(Color.red(gray), Color.green(gray));
		assertEquals(Color.green(gray), Color.blue(gray));
		assertEquals(0, Color.red(saveAfter(R.id.color2).getPixel(1, 0)));
		// A null drawable is ignored.
		Colormake.setNoColorFilter(null);
		Colormake.Color2(null);
	}
}
