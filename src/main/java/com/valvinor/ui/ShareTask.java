/*
 * Downloads the fragment's bitmap and shares it to WhatsApp, Twitter or Facebook, chosen by the
 * first argument. Both the download and the share run on the background thread.
 */
package com.valvinor.ui;

import android.os.AsyncTask;

class ShareTask extends AsyncTask<String, Void, Void> {
	final FullScreenFragment holder;
	ShareTask(FullScreenFragment holder) {
		this.holder = holder;
	}
	@Override
	protected Void doInBackground(String... nameApp) {
		// Any other name does nothing, and the bitmap is downloaded only when a name matches.
		if (nameApp[0].equals("whatsapp")) {
			holder.shareToWhatsApp(holder.downloadBitmap());//share to whats app
		} else if (nameApp[0].equals("twitter")) {
			holder.shareToApp("com.twitter.android", holder.downloadBitmap());//share to twitter
		} else if (nameApp[0].equals("facebook")) {
			holder.shareToApp("facebook", holder.downloadBitmap());//share to facebook
		}
		return null;
	}
}
