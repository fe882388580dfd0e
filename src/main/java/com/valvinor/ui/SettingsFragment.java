/*
 * onCreateView loads the stored flag into the switch and then attaches the listener. Each toggle
 * after that writes the new value back to the same preferences file under the same key.
 */
package com.valvinor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valvinor.R;

/**
 * Turns push notifications on or off: the NotificationStatus flag that ValvinorBroadCastReceiver
 * reads, on unless stored as false.
 */
public class SettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

	private SharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settings_fragment, container, false);
		preferences = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES",
				Context.MODE_PRIVATE);
		CompoundButton notificationSwitch = (CompoundButton) view.findViewById(R.id.notificationswitch);
		// A missing key reads as true. The listener is attached only after setChecked, so loading
		// the initial value does not write it back.
		notificationSwitch.setChecked(preferences.getBoolean("NotificationStatus", true));
		notificationSwitch.setOnCheckedChangeListener(this);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// commit writes synchronously on the main thread and returns whether it succeeded. That
		// result is ignored here.
		preferences.edit().putBoolean("NotificationStatus", isChecked).commit();
	}
}
