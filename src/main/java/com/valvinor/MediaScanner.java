/*
 * Registers one file with the media library. The constructor opens a scanner connection, the
 * connected callback scans the file's absolute path, and the completion callback closes the
 * connection, so the scan starts only once the connection is up.
 */
package com.valvinor;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection connection;

    private File file;

    final WallpaperFullScreenActivity activity;

    public MediaScanner(WallpaperFullScreenActivity activity, Context context, File file) {
        this.activity = activity;
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer it from the file extension, such as .jpg.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
