/*
 * Static helpers and shared paths for writing bitmaps to external storage as PNG files.
 * saveToGallery writes into MEDIA_PATH under a timestamped name and asks the media scanner to
 * index it. saveImageAsTempFile writes into TEMP_PATH under a millisecond-stamped name and returns
 * the path. Both print failures and rethrow them wrapped in RuntimeException.
 */
package com.jalrivex.iphonesticker.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Sense {
	/**
	 * Log tag shared by the other classes here.
	 */
	public static final String DEFINE_LOG = "SenseSticker";
	/**
	 * Both directories are made by SenseApplication.onCreate. If one is missing, the
	 * FileOutputStream constructor throws.
	 */
	public static final String TEMP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/SenseSticker/";
	/**
	 * Like TEMP_PATH, it ends in a slash, so file names are appended directly.
	 */
	public static final String MEDIA_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/SenseSticker/";

	public static void saveToGallery(final Context context, Bitmap image, String stickerName) {
		FileOutputStream fos = null;

		try {
			// For a sticker named "heart" this gives MEDIA_PATH +
			// "heart_<yyyy-MM-dd-HH-mm-ss>.png". Two saves of one name within the same second map
			// to one file, and the later write replaces the earlier.
			String savedFileName = MEDIA_PATH + stickerName + "_" + getSuffixDateString() + ".png";
			fos = new FileOutputStream(savedFileName);
			// PNG is lossless, so Android ignores the quality value 100.
			image.compress(Bitmap.CompressFormat.PNG, 100, fos);
			MediaScannerConnection.scanFile(context, 
					new String[] { savedFileName }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri){
							Log.i(Sense.DEFINE_LOG, path + " is scanned.");
						}
					});
		} catch (Exception e) {
			// Failures are printed and thrown on to the caller.
			e.printStackTrace();
			throw new RuntimeException(e);
		} 
		finally
		{
			// A failure while closing is only printed, so it never replaces an exception already
			// thrown from the try block.
			try{
				if(fos != null)
				{
					fos.close();
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}

		}

	}

	public static String getSuffixDateString() {
		// A new formatter on each call uses the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return sdf.format(new Date());
	}
	
	public static String saveImageAsTempFile(Bitmap image) {
		String filePath = TEMP_PATH + "sense_image_" + System.currentTimeMillis() + ".png";
		try {
			 FileOutputStream fos = new FileOutputStream(filePath);
			 image.compress(Bitmap.CompressFormat.PNG, 100, fos);
			 fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		// The path is returned only when the write succeeded; a failure is thrown on to the caller.
		return filePath;
	}
}
