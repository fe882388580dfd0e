/*
 * Saves a bitmap as a JPEG in a "Wallpaper One" folder under the public Pictures directory, and is
 * run on its own thread. It creates the folder if it is missing, then compresses the bitmap at
 * quality 75 into a file named fileName plus ".jpg".
 */
package com.valvinor;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

class WallpaperFileWriter implements Runnable {

    private final String fileName;
    private final Bitmap bitmap;

    final WallpaperSaveTarget target;

    WallpaperFileWriter(WallpaperSaveTarget target, String fileName, Bitmap bitmap) {
        this.target = target;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        File dir = new File(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Wallpaper One");

        if (!dir.exists())
            dir.mkdirs();

        // For fileName "sunset" this resolves to Pictures/Wallpaper One/sunset.jpg on external
        // storage.
        File wallpaperImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Wallpaper One" + File.separator + fileName + ".jpg");

        try {
            // If the file already exists, createNewFile returns false and the stream then
            // truncates and overwrites it. Any failure, including a folder that could not be made,
            // is only printed.
            wallpaperImageFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(wallpaperImageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
