/*
 * Shows one wallpaper, received as a serialized WallpaperInfo extra, at full size. It lets the
 * user download, like, share, open the report panel or set it as the device wallpaper. onCreate
 * inflates the layout and calls initViews. initViews binds every clickable view to the single
 * onClick switch, starts the image load and sets the heart from stored likes. Likes and downloads
 * are kept as JSON string arrays in the WALLPAPER_V_PREFERENCES preferences, which also hold the
 * purchase flag that decides whether banner and interstitial ads load. Click cases toggle panel
 * visibility together with the window's fullscreen flags.
 */
package com.valvinor;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.d;
import com.squareup.picasso.Picasso;
import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valvinor.imageloader.ImageLoader;
import com.valvinor.model.WallpaperInfo;
import com.valvinor.progress.CustomProgressBar;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class WallpaperFullScreenActivity extends
        ActionBarActivity implements View.OnClickListener {

	/**
	 * Bound once in initViews; each clickable one reaches onClick, which tells them apart by view
	 * id.
	 */
	private ImageView downloadIcon, heartIcon, fullScreenIcon, errorIcon,
			imageShown, cancelViewIcon, showCancelIcon, exitFullScreenIcon,
			cancelReportIcon, facebookIcon, twitterIcon, pinterestIcon,
			whatsappIcon, backButton;
	/**
	 * Singleton repository; likes are reported to it by full URL, while the local prefs store
	 * thumbnail URLs and objectIds.
	 */
	private WallpaperRepository repository = WallpaperRepository.getInstance();
	private LinearLayout optionsLayout, shareBar;
	private RelativeLayout savedOrLikedLayout, reportLayout,
			setWallpaperLayout;
	private LinearLayout actionBarLayout, shareLayout;
	private CustomProgressBar imageSpinner;
	/**
	 * Read from the intent in onCreate and used by initViews, the click cases and every
	 * preferences method, so a missing extra makes initViews throw inside onCreate's try.
	 */
	private WallpaperInfo wallpaperInfo;
	private TextView setWallpaperText, titleText;
	/**
	 * Package-private; a new dialog is assigned on each set-wallpaper click.
	 */
	ProgressDialog progressDialog;
	private ImageLoader imageLoader;
	private TextView wallpaperNameText, ownerNameText;
	private AdRequest adRequest;
	/**
	 * Created in onCreate, but an ad is requested only on a download click while the app is not
	 * purchased.
	 */
	InterstitialAd interstitialAd;


	@Override
	protected void onPause() {
		super.onPause();
		// Paired with activateApp in onResume so the logger sees each foreground interval.
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(WallpaperFullScreenActivity.this,
				"YOUR_FACEBOOK_APP_ID");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The whole setup sits in one try, so an exception at any step, such as a missing extra,
		// skips the remaining steps, ad setup included, while the activity still opens.
		try {

			super.onCreate(savedInstanceState);
			// Window features must be requested before setContentView adds content, so this order
			// cannot be swapped.
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			setContentView(R.layout.activity_wallpaper_full_screen);

			wallpaperInfo = (WallpaperInfo) getIntent().getSerializableExtra(
					"wallpaperinfoclass");

            imageLoader = ImageLoader.getInstance();
            // The built-in action bar is hidden; the layout's actionBarLayout is the bar the click
            // cases show and hide.
            getSupportActionBar().hide();

			// initViews reads wallpaperInfo and imageLoader, so both must be assigned first.
			initViews();

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

			adRequest = new AdRequest.Builder().build();


			/**
			 *
			 *
			 * BANNER AD BELOW
			 */

			AdView adView = (AdView) findViewById(R.id.adviewfull);
			SharedPreferences sPref = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES", MODE_PRIVATE);

			// A missing flag defaults to false, so the banner loads unless a purchase has been
			// stored as true, in which case the ad view is removed from layout.
			if (!sPref.getBoolean("isApplicationPurchased",
					false)) {
				adView.loadAd(adRequest);
			} else {
				adView.setVisibility(View.GONE);
			}

			/**
			 * Banner Ad Close here
			 */

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	/**
	 * Must run after setContentView and after wallpaperInfo and imageLoader are set, since it
	 * reads the layout and both fields.
	 */
	private void initViews() {
		downloadIcon = (ImageView) findViewById(R.id.downloadIV);
		heartIcon = (ImageView) findViewById(R.id.heartIV);
		fullScreenIcon = (ImageView) findViewById(R.id.fullScreenIV);
		errorIcon = (ImageView) findViewById(R.id.errorIV);
		optionsLayout = (LinearLayout) findViewById(R.id.optionsLayout);
		shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
		facebookIcon = (ImageView) findViewById(R.id.facebookclick);
		twitterIcon = (ImageView) findViewById(R.id.twitterclick);
		pinterestIcon = (ImageView) findViewById(R.id.pinterestclick);
		whatsappIcon = (ImageView) findViewById(R.id.whatsappclick);
		imageShown = (ImageView) findViewById(R.id.imageShown);
		backButton = (ImageView) findViewById(R.id.backbutton);
		shareBar = (LinearLayout) findViewById(R.id.sharell);
		savedOrLikedLayout = (RelativeLayout) findViewById(R.id.savedOrLikedLL);
		cancelViewIcon = (ImageView) findViewById(R.id.cancelView);
		showCancelIcon = (ImageView) findViewById(R.id.showCancel);
		exitFullScreenIcon = (ImageView) findViewById(R.id.exitFullScreen);
		reportLayout = (RelativeLayout) findViewById(R.id.reportimage);
		cancelReportIcon = (ImageView) findViewById(R.id.cancelreport);
		wallpaperNameText = (TextView) findViewById(R.id.wallpapername);
		ownerNameText = (TextView) findViewById(R.id.ownername);
		setWallpaperText = (TextView) findViewById(R.id.setwallpaper);
		titleText = (TextView) findViewById(R.id.titleofscreen);

		titleText.setText(wallpaperInfo.getName());

		setWallpaperLayout = (RelativeLayout) findViewById(R.id.setwallpaperll);
		actionBarLayout = (LinearLayout) findViewById(R.id.actionbar);

		downloadIcon.setOnClickListener(this);
		cancelViewIcon.setOnClickListener(this);
		heartIcon.setOnClickListener(this);
		titleText.setOnClickListener(this);
		fullScreenIcon.setOnClickListener(this);
		errorIcon.setOnClickListener(this);
		facebookIcon.setOnClickListener(this);
		twitterIcon.setOnClickListener(this);
		pinterestIcon.setOnClickListener(this);
		whatsappIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		showCancelIcon.setOnClickListener(this);
		exitFullScreenIcon.setOnClickListener(this);
		cancelReportIcon.setOnClickListener(this);
		setWallpaperText.setOnClickListener(this);

		imageSpinner = (CustomProgressBar) findViewById(R.id.spinnerforimage);

        // Starts the full-size load with imageSpinner as progress; updateLikeIcon must follow
        // because the heartIV case reads the tag it sets.
        imageLoader.loadImageWithProgress(WallpaperFullScreenActivity.this, imageShown, wallpaperInfo.getFullUrl(), imageSpinner);
		updateLikeIcon();
	}

	/**
	 * A wallpaper counts as liked when its objectId appears in the likelistids JSON array.
	 * The heart image and its tag are always set together so that onClick can read the state back.
	 */
	private void updateLikeIcon() {

		try {

			SharedPreferences sPreference = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES", MODE_PRIVATE);

			boolean alreadyLiked = false;

			String likeListIds = sPreference.getString(
					"likelistids", null);

			if (likeListIds != null) {

				try {

					JSONArray likeListIdsArray = new JSONArray(likeListIds);

					if (likeListIdsArray != null && likeListIdsArray.length() > 0) {

						for (int j = 0; j < likeListIdsArray.length(); j++) {

							// A non-string element throws ClassCastException here, which the outer
							// catch takes, leaving the heart image and tag unchanged.
							String likedId = (String) likeListIdsArray.get(j);

							if (wallpaperInfo.getObjectId().equals(likedId)) {

								alreadyLiked = true;
								break;

							}

						}
					}

				} catch (JSONException e) {

					// A malformed stored list leaves alreadyLiked false, so the wallpaper shows as
					// not liked.
					e.printStackTrace();
				}

			}

			if (alreadyLiked) {
				heartIcon.setImageResource(R.drawable.heart_green);
				heartIcon.setTag(R.drawable.heart_green);
			} else {
				heartIcon.setImageResource(R.drawable.like);
				heartIcon.setTag(R.drawable.like);
			}

		} catch (Exception e) {
			d.c(e.getMessage());
		}

	}

	@Override
	public void onClick(View v) {
		// Each case sets visibilities for a whole group of panels, so adding a panel means
		// checking every case that shows or hides its neighbours.
		switch (v.getId()) {
		case R.id.downloadIV:
			((TextView) findViewById(R.id.likedorsavedTV)).setText(this
					.getResources().getString(R.string.saved));
			shareLayout.setVisibility(View.VISIBLE);
			showCancelIcon.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.GONE);

			// The download list is updated before the image fetch starts, so the entry is recorded
			// even if saving the file later fails.
			addToDownloadList();

			loadImageFromUrl(wallpaperInfo.getFullUrl(),
					wallpaperInfo.getName());

			new MediaScanTask(WallpaperFullScreenActivity.this)
					.execute();

			WallpaperRepository.getInstance().recordDownload(
					wallpaperInfo.getFullUrl());

			SharedPreferences sPref = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES", MODE_PRIVATE);

			// Same purchase gate as the banner; a fresh request is built on every click and the
			// listener is attached after loading starts.
			if (!sPref.getBoolean("isApplicationPurchased",
					false)) {

				AdRequest adRequest = new AdRequest.Builder().build();

				interstitialAd.loadAd(adRequest);

				interstitialAd
						.setAdListener(new FullScreenAdListener(
								WallpaperFullScreenActivity.this));

			}

			break;

		case R.id.facebookclick:
			// The share target is passed to the task as a lowercase name, as are the other two
			// share cases.
			new ShareAsyncTask(this).execute("facebook");
			break;

		case R.id.twitterclick:
			new ShareAsyncTask(this).execute("twitter");
			break;

		case R.id.pinterestclick:
			shareToPinterest();
			break;

		case R.id.whatsappclick:
			new ShareAsyncTask(this).execute("whatsapp");
			break;

		case R.id.showCancel:
			// Returns from the share panel to the options row and restores the share bar and
			// saved/liked label that errorIV hid.
			showCancelIcon.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			shareBar.setVisibility(View.VISIBLE);
			savedOrLikedLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.cancelView:
			optionsLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			// Re-reads the stored likes so the heart matches preferences after leaving the share
			// panel.
			updateLikeIcon();
			break;

		case R.id.exitFullScreen:
			actionBarLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
			// FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so adding it and clearing
			// FLAG_FULLSCREEN brings the status bar back; fullScreenIV does the exact reverse.
			this.getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			exitFullScreenIcon.setVisibility(View.GONE);
			setWallpaperLayout.setVisibility(View.GONE);
			break;

		case R.id.backbutton:

			onBackPressed();

			break;

		case R.id.errorIV:
			// Opens the share panel without the saved/liked label, leaving showCancel as the way
			// back.
			showCancelIcon.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.VISIBLE);
			savedOrLikedLayout.setVisibility(View.GONE);
			shareBar.setVisibility(View.VISIBLE);

			break;
		case R.id.cancelreport:
			// Undoes each change made by the titleofscreen case: panels, action bar and window
			// flags.
			actionBarLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
			reportLayout.setVisibility(View.GONE);
			shareBar.setVisibility(View.VISIBLE);
			savedOrLikedLayout.setVisibility(View.VISIBLE);
			this.getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;

		case R.id.titleofscreen:
			// Opens the report panel filled with owner and name, hides every other panel and
			// switches the window to fullscreen.
			reportLayout.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
			shareBar.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			savedOrLikedLayout.setVisibility(View.GONE);
			ownerNameText.setText(wallpaperInfo.getOwner());
			wallpaperNameText.setText(wallpaperInfo.getName());
			if (wallpaperInfo.getOwner() != null
					&& wallpaperInfo.getOwner() != "")
				ownerNameText.setText(wallpaperInfo.getOwner());

			actionBarLayout.setVisibility(View.GONE);
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			break;

		case R.id.setwallpaper:

			// A new dialog is built on every click; setMax has no visible effect while the dialog
			// stays in its default spinner style.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Setting as a Wallpaper");
			progressDialog.setMax(100);
			// The dialog cannot be dismissed by the user while SetWallpaperTask runs.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			new SetWallpaperTask(WallpaperFullScreenActivity.this).execute();

			break;

		case R.id.fullScreenIV:
			shareLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.GONE);
			actionBarLayout.setVisibility(View.GONE);
			// Both flags must change: leaving FLAG_FORCE_NOT_FULLSCREEN set would keep the status
			// bar visible despite FLAG_FULLSCREEN.
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			exitFullScreenIcon.setVisibility(View.VISIBLE);
			setWallpaperLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.heartIV:

			// The tag holds the drawable id set by updateLikeIcon or by this case; image and tag
			// change together, so the next click reads the current state.
			int tag = (Integer) heartIcon.getTag();

			if (tag == R.drawable.like) {
				TextView likedOrSavedTextView = (TextView) findViewById(R.id.likedorsavedTV);
				heartIcon.setImageResource(R.drawable.heart_green);
				heartIcon.setTag(R.drawable.heart_green);
				likedOrSavedTextView.setText(this.getResources().getString(
						R.string.liked));

				// Only liking is reported to the repository; unliking below changes the local
				// preferences only.
				repository.likeWallpaper(wallpaperInfo
						.getFullUrl());

				addToLikes();
				shareLayout.setVisibility(View.VISIBLE);
				showCancelIcon.setVisibility(View.GONE);
				optionsLayout.setVisibility(View.GONE);
			} else if (tag == R.drawable.heart_green) {
				heartIcon.setImageResource(R.drawable.like);
				heartIcon.setTag(R.drawable.like);
				removeFromLikes();
			}

			break;
		}
	}

	/**
	 * The likes are two JSON string arrays, one of thumbnail URLs under likelisturl and one of
	 * objectIds under likelistids. Both are rebuilt without every entry equal to this
	 * wallpaper's value, so duplicates go too.
	 */
	private void removeFromLikes() {
		try {
			SharedPreferences sPref = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES", MODE_PRIVATE);
			String likeListUrls = sPref.getString("likelisturl", null);

			String likeListIds = sPref.getString(
					"likelistids", null);

			JSONArray likeListArray = new JSONArray();
			JSONArray likeListIdsArray = new JSONArray();

			JSONArray jsonArray = null;
			JSONArray likeListIdsJSONArray = null;

			// If the stored text is not valid JSON, jsonArray stays null, the loop throws, and the
			// outer catch skips both writes, leaving both lists unchanged.
			if (likeListUrls != null) {

				try {

					jsonArray = new JSONArray(likeListUrls);

				} catch (JSONException e) {

					e.printStackTrace();
				}

				for (int i = 0; i < jsonArray.length(); i++) {

					try {
						String str = (String) jsonArray.get(i);

						if (!str.equals(wallpaperInfo.getThumbUrl())) {
							likeListArray.put(str);
						}

					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			} else {
				jsonArray = new JSONArray();
			}

			if (likeListIds != null) {

				try {

					likeListIdsJSONArray = new JSONArray(likeListIds);

				} catch (JSONException e) {

					e.printStackTrace();
				}

				for (int i = 0; i < likeListIdsJSONArray.length(); i++) {

					try {

						String str = (String) likeListIdsJSONArray.get(i);

						if (!str.equals(wallpaperInfo.getObjectId())) {
							likeListIdsArray.put(str);
						}

					} catch (JSONException e) {

						e.printStackTrace();
					}

				}
			} else {

				likeListIdsJSONArray = new JSONArray();
			}

			// Both keys are written even when they were absent, so a missing list becomes "[]";
			// for example likelistids ["a","b","a"] with objectId "a" becomes ["b"].
			SharedPreferences.Editor editor = sPref.edit();

			editor.putString("likelisturl",
					likeListArray.toString());

			editor.putString("likelistids",
					likeListIdsArray.toString());

			editor.commit();

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	final void setAsWallpaper() {

		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(WallpaperFullScreenActivity.this);

		try {
			// downloadBitmap does network I/O on the calling thread, which Android rejects on the
			// main thread, so this method has to be called from a background thread.
			Bitmap image = downloadBitmap();

			if (image != null) {
				myWallpaperManager.setBitmap(image);
				// Recycled once setBitmap has returned, so the bitmap must not be drawn or reused
				// afterwards.
				image.recycle();
			} else {
				Toast.makeText(WallpaperFullScreenActivity.this,
						"Failed to set wallpaper", Toast.LENGTH_LONG).show();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			d.a(e);
		}

	}

	void shareToWhatsApp(Bitmap bitmap) {
		try {

            final Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
			whatsAppIntent.setType("image/*");
            // setPackage limits resolution to that one app's activities, so the chooser offers
            // only its targets.
            whatsAppIntent.setPackage("com.whatsapp");

			// Each call inserts a new copy of the bitmap into the shared image collection; the
			// returned string is parsed as the content URI sent as EXTRA_STREAM.
			String path = MediaStore.Images.Media.insertImage(
					WallpaperFullScreenActivity.this.getContentResolver(),
					bitmap, "title", null);

			Uri screenshotUri = Uri.parse(path);

			if (whatsAppIntent != null) {

				whatsAppIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				whatsAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(whatsAppIntent, "Share with"));
			}

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	private void addToLikes() {
		try {
			SharedPreferences sPref = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES", MODE_PRIVATE);
			String likeListUrls = sPref.getString(
					"likelisturl", null);

			String likeListIds = sPref.getString(
					"likelistids", null);

			JSONArray jsonArray = null;
			JSONArray likeListIdsJSONArray = null;

			if (likeListUrls == null) {
				jsonArray = new JSONArray();
			} else {

				try {

					jsonArray = new JSONArray(likeListUrls);

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			if (likeListIds == null) {

				likeListIdsJSONArray = new JSONArray();
			} else {

				try {

					likeListIdsJSONArray = new JSONArray(likeListIds);

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			// Appends without checking for an existing entry, so liking twice stores duplicates;
			// removeFromLikes removes every copy.
			jsonArray.put(wallpaperInfo.getThumbUrl());
			likeListIdsJSONArray.put(wallpaperInfo.getObjectId());

			SharedPreferences.Editor editor = sPref.edit();

			editor.putString("likelisturl", jsonArray.toString());
			editor.putString("likelistids",
					likeListIdsJSONArray.toString());

			// A parse failure above leaves one array null, so put throws and the outer catch skips
			// the commit entirely.
			editor.commit();

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	final void scanLocalWallpapers() {

		try {

			// Resolves to the "Wallpaper One" folder inside the public Pictures directory, ending
			// with a separator.
			String finalDirPath = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).getPath()
					+ File.separator
					+ "Wallpaper One"
					+ File.separator;

			File file = new File(finalDirPath);

			// listFiles returns null when the folder does not exist or cannot be listed, so the
			// guard below covers a first run with no saved files.
			File[] finalFiles = file.listFiles();

			if (finalFiles != null && finalFiles.length > 0) {

				for (File file2 : finalFiles) {

					// One MediaScanner is built per file and not kept; this activity is passed in
					// twice, in two roles.
					new MediaScanner(
							WallpaperFullScreenActivity.this,
							WallpaperFullScreenActivity.this, file2);

				}
			}

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	private void loadImageFromUrl(String url, String id) {

		try {
			// The wallpaper name goes to the save target as its id, and Picasso delivers the
			// loaded bitmap to that target.
			WallpaperSaveTarget wallpaperSaveTarget = new WallpaperSaveTarget(
					WallpaperFullScreenActivity.this, id);

			Picasso.with(getApplicationContext())
					.load(url).into(wallpaperSaveTarget);

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	/**
	 * The download list only records each thumbnail URL once, and prefs are written only when a new entry
	 * is added.
	 */
	private void addToDownloadList() {

		try {
			SharedPreferences sPref = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES", MODE_PRIVATE);
			String downloadList = sPref.getString(
					"downloadlist", null);

			JSONArray jsonArray = null;

			if (downloadList == null) {
				jsonArray = new JSONArray();
			} else {

				try {

					// On invalid JSON jsonArray stays null, the loop below throws
					// NullPointerException, and the outer catch skips the write.
					jsonArray = new JSONArray(downloadList);

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			/**
			 * FIRST CHECK WHETHER THE DOWNLOAD LIST ALREADY CONTAINS THE THUMBNAIL URL
			 */

			try {

				boolean alreadyInList = false;

				for (int i = 0; i < jsonArray.length(); i++) {

					String entry = (String) jsonArray.get(i);

					if (wallpaperInfo.getThumbUrl().equals(entry)) {
						alreadyInList = true;
						break;
					}
				}

				if (!alreadyInList) {

					jsonArray.put(wallpaperInfo.getThumbUrl());

					SharedPreferences.Editor editor = sPref.edit();

					editor.putString("downloadlist",
							jsonArray.toString());

					editor.commit();
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	void shareToApps(String action, Bitmap bitmap) {

		try {

			Uri uri = null;

			List<Intent> targetShareIntents = new ArrayList<Intent>();
			Intent shareIntent = new Intent(Intent.ACTION_SEND);

			shareIntent.setType("image/*");

			List<ResolveInfo> resolveInfos = this.getPackageManager()
					.queryIntentActivities(shareIntent, 0);

			if (!resolveInfos.isEmpty()) {

				for (ResolveInfo resInfo : resolveInfos) {

					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");

					if (resInfo.activityInfo.packageName.toLowerCase()
							.contains(action)
							|| resInfo.activityInfo.name.toLowerCase().contains(
									action)) {
						// Each matching activity gets its own inserted copy of the bitmap, so
						// three matches store three copies.
						String path = MediaStore.Images.Media.insertImage(
								WallpaperFullScreenActivity.this
										.getContentResolver(), bitmap, "title",
								null);
						uri = Uri.parse(path);
						intent.putExtra(Intent.EXTRA_STREAM, uri);
						intent.putExtra(Intent.EXTRA_TITLE,
								wallpaperInfo.getName());
						intent.putExtra(Intent.EXTRA_TEXT, wallpaperInfo.getName());
						intent.setPackage(resInfo.activityInfo.packageName);
						targetShareIntents.add(intent);
					}

				}

				// The first match becomes the chooser's main intent and the rest are added as
				// extra entries; with no match remove(0) throws IndexOutOfBoundsException, caught
				// below, and no chooser appears.
				Intent chooserIntent = Intent.createChooser(
						targetShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetShareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);

			}
		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	final Bitmap downloadBitmap() {

		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// With inJustDecodeBounds true, decodeStream only reads the dimensions and returns
				// null, so the HTTP path below produces the bitmap; these options, inSampleSize
				// included, are not passed to that second decode, which is therefore at full
				// resolution.
				options.inSampleSize = 16;
				options.inJustDecodeBounds = true;
				options.inPurgeable = true;

				String url = wallpaperInfo.getFullUrl();
				inputStream = new URL(url).openStream();

				try {
					bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				} catch (Exception e) {
					// a failed decode falls back to the HTTP download below
				}

				if (bitmap == null) {
					final HttpGet getRequest = new HttpGet(URI.create(url));
					final HttpClient httpClient = new DefaultHttpClient();
					final HttpResponse response = httpClient.execute(getRequest);

					final HttpEntity entity = response.getEntity();
					// BufferedHttpEntity reads the whole response body into memory before
					// decoding, so the full image file is held at once.
					final BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
							entity);
					bitmap = BitmapFactory.decodeStream(bufHttpEntity.getContent());

					// Aborting the request after decoding releases the connection.
					getRequest.abort();
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				d.c(e.getMessage());
			} finally {

				try {
					// The stream opened for the first attempt is closed here even when the HTTP
					// path supplied the bitmap.
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			// closing fails here when the stream was never opened
			d.c(e.getMessage());
		}

		// Null when both attempts fail or any step throws.
		return bitmap;
	}

	private void shareToPinterest() {
		try {

			String url = wallpaperInfo.getFullUrl();
			com.c.a.a_2.d("YOUR_PINTEREST_CLIENT_ID");
			com.c.a.a_2 builder = new com.c.a.a_2();
			builder.a(url);
			builder.b(url);
			builder.c(wallpaperInfo.getName());

			builder.a(WallpaperFullScreenActivity.this);

		} catch (Exception e) {
			d.c(e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		// Default back handling runs first; commit then writes synchronously, so the isBackPressed
		// flag is stored before this method returns.
		super.onBackPressed();
		SharedPreferences.Editor editor = getSharedPreferences(
				"WALLPAPER_V_PREFERENCES", MODE_PRIVATE).edit();
		editor.putBoolean("isBackPressed", true);
		editor.commit();
	}

    /**
     * Drops the activity's references to views, data, dialog and loader; code that runs after
     * onDestroy must not rely on these fields.
     */
    private void clearViews(){
        downloadIcon = null;
        heartIcon = null;
        fullScreenIcon = null;
        errorIcon = null;
        imageShown = null;
        cancelViewIcon = null;
        showCancelIcon = null;
        exitFullScreenIcon = null;
        cancelReportIcon = null;
        facebookIcon = null;
        twitterIcon = null;
        pinterestIcon = null;
        whatsappIcon = null;
        backButton = null;
        optionsLayout = null;
        shareBar = null;
        savedOrLikedLayout = null;
        reportLayout = null;
        setWallpaperLayout = null;
        actionBarLayout = null;
        shareLayout = null;
        wallpaperInfo = null;
        setWallpaperText = null;
        titleText = null;
        progressDialog = null;
        imageLoader = null;
        wallpaperNameText = null;
        ownerNameText = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the fields are cleared only once the framework has
        // finished tearing the activity down.
        clearViews();
    }

}
