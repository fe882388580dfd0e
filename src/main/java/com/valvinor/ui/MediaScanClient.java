/*
 * Asks the system media scanner to index one file. The constructor connects, the connected
 * callback scans the file's absolute path, and the completion callback disconnects.
 */
package com.valvinor.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
	final FullScreenFragment holder;
    private MediaScannerConnection connection;
    private File file;

    public MediaScanClient(FullScreenFragment holder, Context context, File file)
    {
    	this.holder = holder;
        this.file=file;
        connection=new MediaScannerConnection(context,this);
        connection.connect();
    }
    @Override
    public void onMediaScannerConnected()
    {
        // A null MIME type lets the scanner infer the type from the file.
        connection.scanFile(file.getAbsolutePath(),null);
    }
    @Override
    public void onScanCompleted(String path,Uri uri)
    {
        connection.disconnect();
    }
}
