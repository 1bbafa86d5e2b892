/*
 * Recolors a Drawable in place by setting a ColorMatrixColorFilter on it, or by clearing its
 * filter. Each tinting method builds the same two-stage matrix: setSaturation(0) turns every pixel
 * gray, then a per-channel scale multiplies that gray into red, green, blue and alpha. The methods
 * differ only in their four scale factors. The new filter replaces whatever filter the drawable
 * had, and a null drawable is left alone.
 */
package com.telvobex.miracle;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

public class Colormake {

	/**
	 * Passing null to setColorFilter removes any filter, so the drawable draws with its own colors
	 * again.
	 */
	public static void setNoColorFilter(Drawable mDrawable) {
		if (mDrawable != null) {
			mDrawable.setColorFilter(null);
		}
	}

	public static void setBlackAndWhiteColorFilter(Drawable mDrawable) {
		if (mDrawable != null) {
			ColorMatrix matrix = new ColorMatrix();
			// Saturation 0 makes each output channel the same weighted sum of the input red, green
			// and blue, so the image turns gray while alpha is kept.
			matrix.setSaturation(0);
			ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
			mDrawable.setColorFilter(colorFilter);
		}
	}

	public static void setSepiaColorFilter(Drawable mDrawable) {
		if (mDrawable != null) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			ColorMatrix smatrix = new ColorMatrix();
			smatrix.setScale(1, 0.95f, 0.82f, 1);
			// setConcat(a, b) stores a times b, so the gray matrix acts first and the scale
			// second: a pixel that grays to 200 comes out as red 200, green 190, blue 164.
			matrix.setConcat(smatrix, matrix);
			ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
			mDrawable.setColorFilter(colorFilter);
		}
	}

	public static void SepiaColorFilter(Drawable mDrawable) {
		if (mDrawable != null) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			ColorMatrix smatrix = new ColorMatrix();
			smatrix.setScale(1, 0.89f, 0.78f, 1);
			matrix.setConcat(smatrix, matrix);
			ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
			mDrawable.setColorFilter(colorFilter);
		}
	}

	public static void Color1(Drawable mDrawable) {
		if (mDrawable != null) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			ColorMatrix smatrix = new ColorMatrix();
			smatrix.setScale(1, 0.79f, 0.988f, 1);
			matrix.setConcat(smatrix, matrix);
			ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
			mDrawable.setColorFilter(colorFilter);
		}
	}

	public static void Color2(Drawable mDrawable) {
		if (mDrawable != null) {
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			ColorMatrix smatrix = new ColorMatrix();
			// A red factor of 0 drops red entirely, so a gray of 200 becomes red 0, green 138 and
			// blue about 178.
			smatrix.setScale(0, 0.69f, 0.888f, 1);
			matrix.setConcat(smatrix, matrix);
			ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
			mDrawable.setColorFilter(colorFilter);
		}
	}
	

	public static void Color3(Drawable mDrawable){
		if(mDrawable != null) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrix smatrix = new ColorMatrix();
		// Factors above 1 can push results past 255, where the filter clamps them: a gray of 200
		// gives green and blue of 300, drawn as 255, with red 0.
		smatrix.setScale(0f, 1.5f , 1.5f, 1);
		matrix.setConcat(smatrix, matrix);
		ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		mDrawable.setColorFilter(colorFilter);
	}
	}	

	public static void Color4(Drawable mDrawable){
		if(mDrawable != null) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrix smatrix = new ColorMatrix();
		smatrix.setScale( 1.4f, 1f , 1, 1);
		matrix.setConcat(smatrix, matrix);
		ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		mDrawable.setColorFilter(colorFilter);
	}
	}	
	
	
	public static void Color5(Drawable mDrawable){
		if(mDrawable != null) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrix smatrix = new ColorMatrix();
		smatrix.setScale( 1f, 0.55f , 0.78f, 1);
		matrix.setConcat(smatrix, matrix);
		ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		mDrawable.setColorFilter(colorFilter);
	}
	}	
	

	public static void Color6(Drawable mDrawable){
		if(mDrawable != null) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrix smatrix = new ColorMatrix();
		// The alpha factor 1.15 makes partly transparent pixels more opaque, so 100 becomes 115,
		// while opaque pixels stay at the clamped 255; blue keeps only 0.114 of the gray.
		smatrix.setScale( 1f, 0.99f , 0.114f, 1.15f);
		matrix.setConcat(smatrix, matrix);
		ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		mDrawable.setColorFilter(colorFilter);
	}
	}
	
	
	
	public static void Color7(Drawable mDrawable){
		if(mDrawable != null) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrix smatrix = new ColorMatrix();
		smatrix.setScale( 1f, 0.53f , 1, 1);
		matrix.setConcat(smatrix, matrix);
		ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		mDrawable.setColorFilter(colorFilter);
	}
	}	
	
	
	public static void Color8(Drawable mDrawable){
		if(mDrawable != null) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrix smatrix = new ColorMatrix();
		// Red and blue factors of 0 leave only green, at 0.70 of the gray, with alpha raised by
		// 1.2 up to the 255 clamp.
		smatrix.setScale( 0, 0.70f , 0, 1.2f);
		matrix.setConcat(smatrix, matrix);
		ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		mDrawable.setColorFilter(colorFilter);
	}
	}	
	
	
	

}
