/*
 * Copies all or part of a view's drawing cache into a new bitmap.
 */
package com.jalrivex.iphonesticker.common.util;

import android.graphics.Bitmap;
import android.view.View;

public class Screen {
	public static Bitmap capture(View view) {
		return capture(view, 0, 0, view.getWidth(), view.getHeight());
	}
	
	public static Bitmap capture(View view, int left, int top, int width, int height) {
		// The region must fit inside the cached bitmap, or createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), left, top, width, height);
		return bitmap;
	}
}
