/*
 * Shows one wallpaper, found in the repository by the thumbnail URL given in the arguments, and
 * lets the user like, save, share, report, view it full screen or set it as the system wallpaper.
 * onCreate restores the URL, then onViewCreated looks up the wallpaper before binding views,
 * because binding reads its name and full URL. onClick dispatches on view id, switching panels
 * between visible and gone and toggling the window's fullscreen flags in pairs. Likes and
 * downloads are kept as JSON string arrays in a private preferences file, with liked thumbnail
 * URLs and object IDs held in two parallel arrays. Sharing, setting the wallpaper and media scans
 * are started as task objects that are given this fragment.
 */
package com.valvinor.ui;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valvinor.R;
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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class FullScreenFragment extends Fragment implements View.OnClickListener {
	// This is an image view , and detailed view of the image that was clicked
	private ImageView imageView;
	private ImageView errorImage;
	private TextView wallpaperNameView;
	private TextView ownerNameView;
	private TextView titleView;
	private ImageView heartButton;
	private ImageView facebookButton;
	private ImageView twitterButton;
	private ImageView pinterestButton;
	private ImageView whatsappButton;
	private View rootView;
	private ImageLoader imageLoader;
	private ImageView downloadButton;
	private ImageView backButton;
	private ImageView cancelButton;
	private ImageView showCancelButton;
	private ImageView exitFullScreenButton;
	private LinearLayout optionsLayout;
	private LinearLayout shareLayout;
	private RelativeLayout savedOrLikedLayout;
	private RelativeLayout reportLayout;
	private LinearLayout shareButtonsContainer;
	private CustomProgressBar imageProgress;
	private TextView setWallpaperButton;
	private RelativeLayout setWallpaperLayout;
	private ImageView fullScreenButton;
	private LinearLayout actionBar;
	private ImageView cancelReportButton;

	/**
	 * Thumbnail URL taken from the arguments; it is the key used to look up the wallpaper in the
	 * repository, not the image that gets displayed.
	 */
	private String currentImageUrl;
	// Helps us look up wallpapers and store data like the images that user liked
	private WallpaperRepository repository;
	/**
	 * Set in onViewCreated from the repository lookup; bindViews and most click handlers
	 * dereference it, so it must be non-null once views are bound.
	 */
	private WallpaperInfo wallpaper;

	/**
	 * Package-private so FullScreenAdListener can show it; it is created with each view but loaded
	 * only on a download click by a user who has not purchased.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Package-private; it is created and shown in the set-wallpaper click just before
	 * SetWallpaperTask starts, and that task is given this fragment.
	 */
	ProgressDialog progressDialog;

	/**
	 * Fragments need a public no-argument constructor so the system can recreate them; the
	 * repository singleton is fetched here so it is ready before any lifecycle callback.
	 */
	public FullScreenFragment() {
		repository = WallpaperRepository.getInstance();
	}

	/**
	 * The URL goes into both the arguments bundle and the field; only the bundle copy survives
	 * recreation, which is why onCreate reads it back from getArguments.
	 */
	public static final FullScreenFragment newInstance(final String imageUrl) {
		Bundle detailBundle = new Bundle();
		detailBundle.putString("imageurl", imageUrl);
		FullScreenFragment detailFragment = new FullScreenFragment();
		detailFragment.setArguments(detailBundle);
		detailFragment.currentImageUrl = (String) detailBundle.get("imageurl");
		return detailFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle detailBundle = getArguments();
		// A fragment created without newInstance has no arguments, which leaves the URL null and
		// makes the later repository lookup use a null key.
		currentImageUrl = detailBundle != null ? (String) detailBundle.get("imageurl") : null;
	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void setMenuVisibility(final boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_wallpaper_full_screen, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();

		// This lookup must come before bindViews, which reads the wallpaper's name for the title
		// and its full URL for the image load.
		wallpaper = repository.getWallpaperByThumbUrl(currentImageUrl);
		imageLoader = ImageLoader.getInstance();
		bindViews(rootView);
		AdView adView = (AdView) rootView.findViewById(R.id.adviewfullfrag);
		// The purchase flag defaults to false, so the banner loads until the flag has been stored
		// as true.
		SharedPreferences appPreferences = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", android.content.Context.MODE_PRIVATE);
		boolean isApplicationPurchased = appPreferences.getBoolean("isApplicationPurchased", false);
		if (!isApplicationPurchased) {
			adView.loadAd(adRequest);
		} else {
			// GONE rather than INVISIBLE, so a purchaser's layout reserves no space for the
			// banner.
			adView.setVisibility(View.GONE);
		}
	}

	// bind all views based on their respective ids, inflate the view , and add
	// our click callbacks and load the view.
	private void bindViews(View rootView) {
		downloadButton = (ImageView) rootView.findViewById(R.id.downloadIV);
		heartButton = (ImageView) rootView.findViewById(R.id.heartIV);
		fullScreenButton = (ImageView) rootView.findViewById(R.id.fullScreenIV);
		errorImage = (ImageView) rootView.findViewById(R.id.errorIV);
		optionsLayout = (LinearLayout) rootView.findViewById(R.id.optionsLayout);
		shareLayout = (LinearLayout) rootView.findViewById(R.id.shareLayout);
		facebookButton = (ImageView) rootView.findViewById(R.id.facebookclick);
		twitterButton = (ImageView) rootView.findViewById(R.id.twitterclick);
		pinterestButton = (ImageView) rootView.findViewById(R.id.pinterestclick);
		whatsappButton = (ImageView) rootView.findViewById(R.id.whatsappclick);
		imageView = (ImageView) rootView.findViewById(R.id.imageShown);
		backButton = (ImageView) rootView.findViewById(R.id.backbutton);
		shareButtonsContainer = (LinearLayout) rootView.findViewById(R.id.sharell);
		imageProgress = (CustomProgressBar) rootView.findViewById(R.id.spinnerforimage);
		savedOrLikedLayout = (RelativeLayout) rootView.findViewById(R.id.savedOrLikedLL);
		cancelButton = (ImageView) rootView.findViewById(R.id.cancelView);
		showCancelButton = (ImageView) rootView.findViewById(R.id.showCancel);
		exitFullScreenButton = (ImageView) rootView.findViewById(R.id.exitFullScreen);
		reportLayout = (RelativeLayout) rootView.findViewById(R.id.reportimage);
		cancelReportButton = (ImageView) rootView.findViewById(R.id.cancelreport);
		wallpaperNameView = (TextView) rootView.findViewById(R.id.wallpapername);
		ownerNameView = (TextView) rootView.findViewById(R.id.ownername);
		setWallpaperButton = (TextView) rootView.findViewById(R.id.setwallpaper);
		titleView = (TextView) rootView.findViewById(R.id.titleofscreen);
		// The title shows the wallpaper name; tapping it opens the report panel, as handled in
		// onClick.
		titleView.setText(wallpaper.getName());
		setWallpaperLayout = (RelativeLayout) rootView.findViewById(R.id.setwallpaperll);
		actionBar = (LinearLayout) rootView.findViewById(R.id.actionbar);

		downloadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		heartButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		errorImage.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		pinterestButton.setOnClickListener(this);
		whatsappButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		showCancelButton.setOnClickListener(this);
		exitFullScreenButton.setOnClickListener(this);
		cancelReportButton.setOnClickListener(this);
		setWallpaperButton.setOnClickListener(this);
		// Loads the full-size URL, not the thumbnail used as the lookup key, and passes the
		// progress bar so the loader can show progress while the image arrives.
		imageLoader.loadImageWithProgress(getActivity(), imageView, wallpaper.getFullUrl(), imageProgress);
		// Sets both the heart icon and its tag; the heart click handler reads that tag to decide
		// whether to like or unlike, so this must run before any heart click.
		refreshLikeIcon();
	}

	/**
	 * Turns the heart green when this wallpaper's object ID appears in the stored like ID array,
	 * otherwise plain. A missing key, an empty array or unparsable JSON all leave it plain.
	 * Example: stored ["a1","b2"] with object ID "b2" stops at the second entry and gives green.
	 */
	private void refreshLikeIcon() {
		SharedPreferences internalPreferences = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", android.content.Context.MODE_PRIVATE);
		String likeIdJsonStr = internalPreferences.getString("likelistids", null);
		boolean viewMustBeLiked = false;
		if (likeIdJsonStr != null) {
			try {
				JSONArray likedImagesIds = new JSONArray(likeIdJsonStr);
				if (likedImagesIds != null && likedImagesIds.length() > 0) {
					String ID = "";
					for (int j = 0; j < likedImagesIds.length(); j++) {
						// Each entry is cast to String, which holds because addToLikes only ever
						// stores strings in this array.
						ID = (String) likedImagesIds.get(j);
						if (wallpaper.getObjectId().equals(ID)) {
							viewMustBeLiked = true;
							break;
						}
					}
				}
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
		}

		if (viewMustBeLiked) {
			heartButton.setImageResource(R.drawable.heart_green);
			heartButton.setTag(R.drawable.heart_green);
		} else {
			heartButton.setImageResource(R.drawable.like);
			heartButton.setTag(R.drawable.like);
		}
	}

	// This switch handles all the corresponding click handlers of the view
	// after
	// inflation.
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.backbutton:
			getActivity().onBackPressed();

			break;
		// Report view hides the option, share and saved/liked panels and the action bar and goes
		// fullscreen; the cancelreport case restores each of these.
		case R.id.titleofscreen:
			reportLayout.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
			shareButtonsContainer.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			savedOrLikedLayout.setVisibility(View.GONE);
			ownerNameView.setText(wallpaper.getOwner());
			wallpaperNameView.setText(wallpaper.getName());
			if (wallpaper.getOwner() != null && wallpaper.getOwner() != "") {
				ownerNameView.setText(wallpaper.getOwner());
			}
			actionBar.setVisibility(View.GONE);
			// The two flags change together; leaving FLAG_FORCE_NOT_FULLSCREEN set would keep the
			// status bar shown despite FLAG_FULLSCREEN.
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			break;

		case R.id.cancelreport:
			actionBar.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
			reportLayout.setVisibility(View.GONE);
			shareButtonsContainer.setVisibility(View.VISIBLE);
			savedOrLikedLayout.setVisibility(View.VISIBLE);
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		// Undoes the fullScreenIV case: it restores the action bar and options and hides the exit
		// and set-wallpaper controls, which are shown only in fullscreen mode.
		case R.id.exitFullScreen:
			actionBar.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			exitFullScreenButton.setVisibility(View.GONE);
			setWallpaperLayout.setVisibility(View.GONE);
			break;
		case R.id.setwallpaper:
			// The dialog cannot be dismissed by back or outside touches, so the user waits while
			// SetWallpaperTask runs with this fragment.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Setting as a Wallpaper");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMax(100);
			progressDialog.show();
			new SetWallpaperTask(FullScreenFragment.this).execute();
			break;
		// Closes the share panel and re-reads the stored likes, so the heart again matches what is
		// saved.
		case R.id.cancelView:
			shareLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
			refreshLikeIcon();
			break;
		case R.id.showCancel:
			showCancelButton.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.GONE);
			shareButtonsContainer.setVisibility(View.VISIBLE);
			savedOrLikedLayout.setVisibility(View.VISIBLE);
			break;
		// Facebook, Twitter and WhatsApp shares run through ShareTask with a lowercase app key as
		// the argument; Pinterest is handled directly by shareToPinterest.
		case R.id.facebookclick:
			new ShareTask(FullScreenFragment.this).execute("facebook");
			break;
		case R.id.twitterclick:
			new ShareTask(FullScreenFragment.this).execute("twitter");
			break;
		case R.id.pinterestclick:
			shareToPinterest();
			break;
		case R.id.whatsappclick:
			new ShareTask(FullScreenFragment.this).execute("whatsapp");
			break;
		// Save flow: shows the share panel labelled saved, adds the thumbnail URL to the local
		// download list, starts the Picasso save, starts a media scan and records the full URL
		// with the repository.
		case R.id.downloadIV:
			optionsLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.VISIBLE);
			showCancelButton.setVisibility(View.GONE);
			TextView textView = (TextView) rootView.findViewById(R.id.likedorsavedTV);
			textView.setText(getResources().getString(R.string.saved));
			recordDownload();
			loadImage(wallpaper.getFullUrl(), wallpaper.getName());
			new MediaScanTask(this).execute();
			WallpaperRepository.getInstance().recordDownload(wallpaper.getFullUrl());
			SharedPreferences appPreferences = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", android.content.Context.MODE_PRIVATE);
			boolean isApplicationPurchased = appPreferences.getBoolean("isApplicationPurchased", false);
			if (!isApplicationPurchased) {
				// Each download click by a non-purchaser requests a fresh interstitial; the
				// listener set next shows it once it has loaded.
				interstitialAd.loadAd(new AdRequest.Builder().build());
				interstitialAd.setAdListener(new FullScreenAdListener(FullScreenFragment.this));
			}
			break;
		case R.id.heartIV:
			// The tag is the drawable id stored by refreshLikeIcon or by this handler; unboxing it
			// needs that tag to have been set first.
			int tag = (int) heartButton.getTag();
			TextView likedOrSavedTV;
			// Liking shows the share panel labelled liked, tells the repository using the full
			// URL, and appends the thumbnail URL and object ID to the stored likes.
			if (tag == R.drawable.like) {

				optionsLayout.setVisibility(View.GONE);
				shareLayout.setVisibility(View.VISIBLE);
				showCancelButton.setVisibility(View.GONE);
				likedOrSavedTV = (TextView) rootView.findViewById(R.id.likedorsavedTV);
				heartButton.setImageResource(R.drawable.heart_green);
				heartButton.setTag(R.drawable.heart_green);
				likedOrSavedTV.setText(getResources().getString(R.string.liked));
				repository.likeWallpaper(wallpaper.getFullUrl());
				addToLikes();

			} else if (tag == R.drawable.heart_green) {
				// Unliking only swaps the icon and removes the stored entries; the panels stay as
				// they are and the repository is not called.
				heartButton.setImageResource(R.drawable.like);
				heartButton.setTag(R.drawable.like);
				removeFromLikes();
			}
			break;
		// Fullscreen mode hides every panel and the action bar and shows the exit and
		// set-wallpaper controls; the exitFullScreen case reverses this.
		case R.id.fullScreenIV:
			shareLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.GONE);
			actionBar.setVisibility(View.GONE);
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			exitFullScreenButton.setVisibility(View.VISIBLE);
			setWallpaperLayout.setVisibility(View.VISIBLE);
			break;
		// Tapping the error image opens the share buttons, with showCancel as the way back, and
		// without the saved/liked banner.
		case R.id.errorIV:
			showCancelButton.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.VISIBLE);
			savedOrLikedLayout.setVisibility(View.GONE);
			shareButtonsContainer.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	// This function removes the liked images from shared preferences where each
	// image's url is saved against key by JSON Object format.
	private void removeFromLikes() {
		// Rebuilds both arrays without this wallpaper's entries, matching URLs against the
		// thumbnail URL and IDs against the object ID, then writes both keys back. Every matching
		// entry is dropped, so duplicates go too. A key that was missing is written as an empty
		// array. Example: ["u1","u2"] with thumbnail "u2" becomes ["u1"].
		SharedPreferences favorites = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", android.content.Context.MODE_PRIVATE);
		String savedLikesUrls = favorites.getString("likelisturl", null);
		String savedLikesIds = favorites.getString("likelistids", null);
		JSONArray imagesUrls;
		JSONArray imagesIds;
		JSONArray imagesurlsnew = new JSONArray();
		JSONArray imagesidsnew = new JSONArray();
		String url = "";
		String ID = "";
		if (savedLikesUrls == null) {
			imagesUrls = new JSONArray();
		} else {
			try {
				imagesUrls = new JSONArray(savedLikesUrls);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
				imagesUrls = null;
			}
			for (int i = 0; i < imagesUrls.length(); i++) {
				try {
					url = (String) imagesUrls.get(i);
					if (!url.equals(wallpaper.getThumbUrl())) {
						imagesurlsnew.put(url);
					}
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (savedLikesIds == null) {
			imagesIds = new JSONArray();
		} else {
			try {
				imagesIds = new JSONArray(savedLikesIds);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
				imagesIds = null;
			}
			for (int j = 0; j < imagesIds.length(); j++) {
				try {
					ID = (String) imagesIds.get(j);
					if (!ID.equals(wallpaper.getObjectId())) {
						imagesidsnew.put(ID);
					}
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
			}

		}
		// commit writes synchronously, so a refreshLikeIcon call made afterwards reads the updated
		// lists.
		SharedPreferences.Editor editor = favorites.edit();
		editor.putString("likelisturl", imagesurlsnew.toString());
		editor.putString("likelistids", imagesidsnew.toString());
		editor.commit();
	}

	// This function sets the image as wallpaper in various devices
	final void setAsWallpaper() {
		// Set the system wallpaper
		final WallpaperManager wpm = WallpaperManager.getInstance(getActivity());
		// downloadBitmap does network I/O, which Android rejects on the main thread, so this
		// method has to be called from a background thread.
		try {
			Bitmap wallpaperBitmap = downloadBitmap();
			if (wallpaperBitmap != null) {
				wpm.setBitmap(wallpaperBitmap);
				// The bitmap is recycled as soon as WallpaperManager has taken it, so it must not
				// be used after this point.
				wallpaperBitmap.recycle();
			} else {
				Toast.makeText(getActivity(), "Failed to set wallpaper", Toast.LENGTH_LONG).show();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			com.b.a.d.a(e);
		}
	}

	/**
	 * Shares bitmap to whatsapp
	 */
	void shareToWhatsApp(Bitmap bitmap) {
		// Adds the bitmap to the shared MediaStore images under the title "title" and sends the
		// resulting content URI to the WhatsApp package through a chooser.
		Intent shareToWhatsAppIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareToWhatsAppIntent.setType("image/*");
		shareToWhatsAppIntent.setPackage("com.whatsapp");
		// Each share inserts a new gallery entry, so sharing the same image twice adds two
		// entries.
		String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "title", null);
		Uri screenshotUri = Uri.parse(path);
		if (shareToWhatsAppIntent != null) {
			shareToWhatsAppIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			shareToWhatsAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareToWhatsAppIntent, "Share with"));
		}
	}

	// This function adds the liked image urls to shared preferences and then
	// commits in JSON format against the key.
	private void addToLikes() {
		// Appends the thumbnail URL and the object ID to their parallel arrays without checking
		// for an existing entry; a missing key starts a fresh array. Example: stored ["u1"] with
		// thumbnail "u2" becomes ["u1","u2"].
		SharedPreferences favorites = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", android.content.Context.MODE_PRIVATE);
		String savedLikesUrls = favorites.getString("likelisturl", null);
		String savedLikesIds = favorites.getString("likelistids", null);
		JSONArray imagesUrls;
		JSONArray imagesIds;
		if (savedLikesUrls == null) {
			imagesUrls = new JSONArray();
		} else {
			try {
				imagesUrls = new JSONArray(savedLikesUrls);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
				imagesUrls = null;
			}
		}
		if (savedLikesIds == null) {
			imagesIds = new JSONArray();
		} else {
			try {
				imagesIds = new JSONArray(savedLikesIds);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
				imagesIds = null;
			}
		}
		imagesUrls.put(wallpaper.getThumbUrl());
		imagesIds.put(wallpaper.getObjectId());
		SharedPreferences.Editor editor = favorites.edit();
		editor.putString("likelisturl", imagesUrls.toString());
		editor.putString("likelistids", imagesIds.toString());
		editor.commit();
	}

	// This function scans the files in the local wallpaper folder.
	final void scanLocalWallpapers() {
		// Lists the files in Pictures/Wallpaper One on shared external storage; listFiles returns
		// null when the folder is missing, and the check below treats that like an empty folder.
		String wallpaperOne = File.separator + "Wallpaper One" + File.separator;
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + wallpaperOne).listFiles();
		if (files != null && files.length > 0) {
			for (File file : files) {
				// A MediaScanClient is built for each file with this fragment and the activity,
				// and no reference to it is kept here.
				new MediaScanClient(FullScreenFragment.this, getActivity(), file);
			}
		}
	}

	// This function records the downloads and stores it in shared preferences
	// in JSON fromat against a key value.
	private void recordDownload() {
		// Adds the thumbnail URL to the stored download list unless it is already there, so each
		// wallpaper is listed once. Example: ["u1"] with thumbnail "u1" finds the match and writes
		// nothing.
		JSONArray savedUrls = null;
		SharedPreferences internalPreferences = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", android.content.Context.MODE_PRIVATE);

		String savedUrlsArrayJsonStr = internalPreferences.getString("downloadlist", null);

		if (savedUrlsArrayJsonStr == null) {
			savedUrls = new JSONArray();
		} else {
			try {
				savedUrls = new JSONArray(savedUrlsArrayJsonStr);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
		}

		boolean contains = false;
		String urlJson;
		try {
			for (int i = 0; i < savedUrls.length(); i++) {

				urlJson = (String) savedUrls.get(i);
				if (wallpaper.getThumbUrl().equals(urlJson)) {
					contains = true;
					break;
				}

			}
			// Preferences are written only when the list has changed.
			if (!contains) {
				savedUrls.put(wallpaper.getThumbUrl());
				SharedPreferences.Editor editor = internalPreferences.edit();
				editor.putString("downloadlist", savedUrls.toString());
				editor.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// This function shares the given bitmap to a specific application with the
	// application name and the specific image which is suggested to share
	void shareToApp(String appName, Bitmap imageToBeShared) {
		// For each activity that accepts an image ACTION_SEND and whose package or class name
		// contains appName, builds a send intent pinned to that package. The first match becomes
		// the chooser's main intent and the remaining matches are added as extra choices.
		try {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			Intent tmpShareIntent = new Intent(android.content.Intent.ACTION_SEND);
			tmpShareIntent.setType("image/*");
			PackageManager pm = getActivity().getPackageManager();
			List<ResolveInfo> activityList = pm.queryIntentActivities(tmpShareIntent, 0);
			if (!activityList.isEmpty()) {
				for (final ResolveInfo app : activityList) {
					Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
					targetedShareIntent.setType("image/*");
					// Only the installed names are lowercased, so appName must already be
					// lowercase to match; for example "twitter" matches any package name
					// containing "twitter".
					if ((app.activityInfo.packageName.toLowerCase().contains(appName)) || (app.activityInfo.name.toLowerCase().contains(appName))) {
						// The image is inserted once for every matching activity, so two matches
						// add two gallery entries.
						String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), imageToBeShared, "title", null);
						Uri screenshotUri = Uri.parse(path);
						targetedShareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
						targetedShareIntent.setPackage(app.activityInfo.packageName);
						targetedShareIntents.add(targetedShareIntent);
					}

				}
				// With no match, remove(0) throws, the catch below logs the error, and no chooser
				// is shown.
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
			}

		} catch (Exception e) {
			Log.v("VM", "Exception while sending image on" + appName + " " + e.getMessage());
		}

	}

	// Downloads the full-size image; falls back to an HTTP request when
	// decoding the stream gives no bitmap
	final Bitmap downloadBitmap() {
		// Uses the full-size URL. The first attempt streams it directly, and the second fetches it
		// through HttpClient and buffers the whole entity before decoding.
		String imageUrl = wallpaper.getFullUrl();
		final DefaultHttpClient client = new DefaultHttpClient();
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			inputStream = new URL(imageUrl).openStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// These options apply only to the first decode; because inJustDecodeBounds is set,
			// BitmapFactory reads only the dimensions and returns null there, so the HTTP branch
			// below produces the bitmap.
			options.inSampleSize = 16;
			options.inPurgeable = true;
			options.inJustDecodeBounds = true;
			try {
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			} catch (Exception e) {

			}
			if (bitmap == null) {
				final HttpGet getRequest = new HttpGet(URI.create(imageUrl));
				final HttpResponse response = client.execute(getRequest);
				final HttpEntity entity = response.getEntity();
				final BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
				bitmap = BitmapFactory.decodeStream(bufHttpEntity.getContent());
				// The entity has been fully buffered and decoded at this point, so aborting the
				// request only releases the connection.
				getRequest.abort();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Null after any I/O failure; setAsWallpaper treats null as a failure and shows a toast.
		return bitmap;
	}

	/*
	 * Shares the image to Pinterest
	 */
	private void shareToPinterest() {
		// The full-size URL is passed twice and the wallpaper name once, so this share path sends
		// a URL rather than a bitmap.
		String imgUrl = wallpaper.getFullUrl();
		com.c.a.a_2.d("0000000");
		com.c.a.a_2 builder = new com.c.a.a_2();
		com.c.a.a_2.d("0000000");
		builder.a(imgUrl);
		builder.b(imgUrl);
		builder.c(wallpaper.getName());
		builder.a(this.getActivity());
	}

	/*
	 * Loads the image to be saved and hands the loaded bitmap to WallpaperSaveTarget
	 */
	private void loadImage(String url, String fileName) {
		// Picasso loads asynchronously, so this returns before the target receives the bitmap; the
		// wallpaper name is passed to the target as the file name.
		Picasso.with(getActivity().getApplicationContext()).load(url).into(new WallpaperSaveTarget(FullScreenFragment.this, fileName));
	}

}
