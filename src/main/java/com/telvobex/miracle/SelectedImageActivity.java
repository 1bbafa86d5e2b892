package com.telvobex.miracle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image that MainActivity put in Global, sets a Colormake filter on it and saves the
 * filtered picture as a PNG under Global's image name in its folder.
 */
public class SelectedImageActivity extends Activity {
	Global mGlobal;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected_image);
		mGlobal = (Global) getApplication();
		imageView = findViewById(R.id.image);
		imageView.setImageBitmap(mGlobal.getImage());
	}

	/**
	 * Set by the layout on each filter button.
	 */
	public void onFilter(View v) {
		Drawable drawable = imageView.getDrawable();
		switch (v.getId()) {
		case R.id.none:
			Colormake.setNoColorFilter(drawable);
			break;
		case R.id.black_and_white:
			Colormake.setBlackAndWhiteColorFilter(drawable);
			break;
		case R.id.sepia:
			Colormake.setSepiaColorFilter(drawable);
			break;
		case R.id.sepia2:
			Colormake.SepiaColorFilter(drawable);
			break;
		case R.id.color1:
			Colormake.Color1(drawable);
			break;
		case R.id.color2:
			Colormake.Color2(drawable);
			break;
		case R.id.color3:
			Colormake.Color3(drawable);
			break;
		case R.id.color4:
			Colormake.Color4(drawable);
			break;
		case R.id.color5:
			Colormake.Color5(drawable);
			break;
		case R.id.color6:
			Colormake.Color6(drawable);
			break;
		case R.id.color7:
			Colormake.Color7(drawable);
			break;
		case R.id.color8:
			Colormake.Color8(drawable);
			break;
		}
	}

	/**
	 * Draws Global's image through the filter now set on the shown drawable and writes it as a
	 * PNG.
	 */
	public void onSave(View v) {
		Bitmap image = mGlobal.getImage();
		Bitmap filtered = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(imageView.getDrawable().getColorFilter());
		new Canvas(filtered).drawBitmap(image, 0, 0, paint);
		File file = new File(mGlobal.getFilePath(), mGlobal.getmImagename());
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			filtered.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileUtils.refreshGallery(this);
	}
}
