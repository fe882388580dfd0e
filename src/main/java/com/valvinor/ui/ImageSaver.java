/*
 * Writes a bitmap as a JPEG at quality 75 to a "Wallpaper One" folder under the public Pictures
 * directory, named fileName plus ".jpg". As a Runnable it can run off the UI thread.
 */
package com.valvinor.ui;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

class ImageSaver implements Runnable {
	private final String fileName;
	private final Bitmap bitmap;
	final WallpaperSaveTarget holder;
	ImageSaver(WallpaperSaveTarget holder, String fileName, Bitmap bitmap) {
		this.holder = holder;
		this.fileName = fileName;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
		//make dir if does not exist
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Wallpaper One");
		if(!dir .exists()) {
			// The folder is created first so the file below can be opened inside it.
			dir.mkdirs();//otherwise if dir is not available we are not going to save the image
		} 
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Wallpaper One" + File.separator + fileName + ".jpg");
		try {
			file.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(file)) {
			    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			}
		} catch(Exception exception) {
			exception.printStackTrace();
		}

	}
}
