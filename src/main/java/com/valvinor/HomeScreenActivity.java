/*
 * Hosts the main navigation: a left drawer menu whose positions map to fragments swapped into the
 * mainView container. onCreate starts billing setup, records the app open and resets the session
 * cache's menu index to 0. It picks the eight-entry or seven-entry menu from the stored purchase
 * flag and shows the home fragment on a fresh start. Menu taps go through onItemClick to
 * showFragment and updateTitle, except position 5, which calls eb.a instead. Back closes the
 * drawer first, asks before exiting from the home fragment, and otherwise pops the fragment back
 * stack.
 */
package com.valvinor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.helpshift.eb;
import com.parse.ParseAnalytics;
import com.valvinor.adapter.MenuAdapter;
import com.valvinor.cache.SessionCache;
import com.valvinor.error.BillingHelper;
import com.valvinor.model.MenuItem;
import com.valvinor.ui.CategoryListFragment;
import com.valvinor.ui.DownloadsFragment;
import com.valvinor.ui.HomeFragment;
import com.valvinor.ui.LikesFragment;
import com.valvinor.ui.PurchaseFragment;
import com.valvinor.ui.SearchFragment;
import com.valvinor.ui.SettingsFragment;

import com.logging.errors.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenActivity extends ActionBarActivity implements
		OnClickListener, OnItemClickListener {

	private ListView menuList;
	private DrawerLayout drawerLayout;
	private MenuAdapter menuAdapter;

	private TextView titleView;
	private ImageView menuButton;
	private boolean purchased;
	private BillingHelper billingHelper;
	/**
	 * These positions are the menu positions used by showFragment and updateTitle. Position 5 has
	 * no fragment, and position 7, Remove Ads, appears only in the unpurchased menu.
	 */
	private String[] menuTitles = { "Home", "Categories", "Search", "Likes",
			"Downloads", "Contact Us", "Settings", "Remove Ads" };
	/**
	 * Same order as menuTitles without the last entry, so positions 0 to 6 mean the same in both
	 * menus.
	 */
	private String[] purchasedMenuTitles = { "Home", "Categories", "Search",
			"Likes", "Downloads", "Contact Us", "Settings"};

	/**
	 * The fragment now in mainView. onBackPressed checks whether it is a HomeFragment to decide
	 * whether to ask before exiting.
	 */
	private Fragment currentFragment = null;

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_home_screen);
			billingHelper = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
			billingHelper.startSetup(new HomeBillingListener(this));
			// Pass the launch intent to Parse.
			ParseAnalytics.trackAppOpenedInBackground(getIntent());
			// Index of the selected menu entry, kept in the session cache; onItemClick updates it.
			SessionCache.getInstance().setIndex(0);

			getSupportActionBar().setDisplayOptions(
					ActionBar.DISPLAY_SHOW_CUSTOM);
			getSupportActionBar().setCustomView(
					R.layout.main_menu_action_bar);
			getSupportActionBar().setBackgroundDrawable(
					new ColorDrawable(Color.WHITE));

			initViews();

			SharedPreferences preferences = getSharedPreferences("WALLPAPER_V_PREFERENCES",
					MODE_PRIVATE);
			// check purchased
			setPurchased(preferences
					.getBoolean("isApplicationPurchased", false));
			// When the app is purchased, the menu leaves out Remove Ads, so its positions stop at
			// 6.
			if (!purchased) {
				menuAdapter = new MenuAdapter(this,
						R.layout.menu_item_list_view, buildMenuItems());
			} else {
				menuAdapter = new MenuAdapter(this,
						R.layout.menu_item_list_view, buildPurchasedMenuItems());
			}
			menuList.setAdapter(menuAdapter);
			menuList.setOnItemClickListener(this);
			// Single choice, so setItemChecked marks one entry at a time.
			menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			// After a restore the fragment manager brings back its own fragments, so the home
			// fragment is added only on a fresh start. currentFragment then stays null until a
			// menu tap or a back press that pops.
			if (savedInstanceState == null) {
				showFragment(0);
			}
		} catch (Exception e) {
			ErrorLogger.logMessage(e.getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		menuList.setItemChecked(position, true);

		// Position 5 (Contact Us) shows no fragment and calls eb.a instead; the title and index
		// below still update.
		if (position != 5) {
			showFragment(position);
		} else {
			// intent to helpshift
			eb.a(this);
		}

		updateTitle(position);
		SessionCache.getInstance().setIndex(position);
	}

	/**
	 * Position 0 gets the fixed app title. Other positions index the title array for the menu in
	 * use; for example, position 3 gives "Likes" in either menu.
	 */
	private void updateTitle(int position) {
		menuList.setItemChecked(position, true);
		if (position == 0) {
			getSupportActionBar().setTitle("Wallpaper One");
		} else {
			if (!purchased) {
				getSupportActionBar().setTitle(menuTitles[position]);
			} else {
				getSupportActionBar().setTitle(purchasedMenuTitles[position]);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer takes the back press, and nothing else happens.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			if (null != currentFragment
					&& currentFragment instanceof HomeFragment) {
				// Leaving from the home fragment asks for confirmation; the two dialog listeners
				// handle yes and no.
				new AlertDialog.Builder(this)
						.setTitle("Exit Application")
						.setMessage("Are you sure you want to exit?")
						.setPositiveButton(android.R.string.yes,
								new HomeExitDialogListener(this))
						.setNegativeButton(android.R.string.no,
								new HomeDismissDialogListener(this))
						.setIcon(R.drawable.ic_launcher).show();

			} else {
				super.onBackPressed();
				// The pop shows the previous entry again, so it becomes the current fragment.
				currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainView);
			}
		}
	}

	private void initViews() {
		menuList = (ListView) findViewById(R.id.menuDrawerList);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		titleView = (TextView) findViewById(R.id.titleofscreen);
		menuButton = (ImageView) findViewById(R.id.menubutton);
		menuButton.setOnClickListener(this);

	}

	private List<MenuItem> buildMenuItems() {
		List<MenuItem> itemList = new ArrayList<MenuItem>(
				menuTitles.length);
		for (int i = 0; i < menuTitles.length; i++) {
			itemList.add(new MenuItem(menuTitles[i], 0));
		}
		return itemList;
	}

	private List<MenuItem> buildPurchasedMenuItems() {
		List<MenuItem> itemList = new ArrayList<MenuItem>(
				purchasedMenuTitles.length);
		for (int i = 0; i < purchasedMenuTitles.length; i++) {
			itemList.add(new MenuItem(purchasedMenuTitles[i], 0));
		}
		return itemList;
	}

	/**
	 * Builds a new fragment for the position, replaces mainView with it on the back stack, and
	 * closes the drawer. Position 5 has no case; onItemClick never passes it here.
	 */
	private void showFragment(int position) {
		switch (position) {
		case 0:
			currentFragment = new HomeFragment();
			// The custom title view is upper-cased only for home; updateTitle sets the action bar
			// title separately.
			titleView.setText("Wallpaper One".toUpperCase());
			break;
		case 1:
			currentFragment = new CategoryListFragment();
			titleView.setText("Categories");
			break;
		case 2:
			currentFragment = new SearchFragment();
			titleView.setText("Search");
			break;
		case 3:
			currentFragment = new LikesFragment();
			titleView.setText("Likes");
			break;
		case 4:
			currentFragment = new DownloadsFragment();
			titleView.setText("Downloads");
			break;
		case 6:
			currentFragment = new SettingsFragment();
			titleView.setText("Settings");
			break;
		case 7:
			currentFragment = new PurchaseFragment();
			titleView.setText("Remove Ads");
			break;
		}

		if (null != currentFragment) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// Every switch is added to the back stack, so back steps through the sections shown
			// before.
			transaction.addToBackStack(null);
			transaction.replace(R.id.mainView, currentFragment);
			transaction.commit();
			drawerLayout.closeDrawer(menuList);

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menubutton:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// The helper started in onCreate is disposed, then the field is cleared.
		if (null != billingHelper) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	public boolean isPurchased() {
		return purchased;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// If the billing helper does not claim the result, an inventory query for the ad-free item
		// follows, and HomePurchaseListener receives the answer.
		if (!billingHelper.handleActivityResult(requestCode, responseCode, intent)) {
			List<String> sku = new ArrayList<String>();
			sku.add("wallpaperone.adfree");
			billingHelper.queryInventoryAsync(true, sku, new HomePurchaseListener(this));
		}
	}
}
