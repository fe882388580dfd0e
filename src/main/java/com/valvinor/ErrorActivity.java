/*
 * Shows an error screen with a retry button and hides the action bar. It reads an optional
 * "FromLauncher" flag from the intent, defaulting to false. It hands an AppStatus built on this
 * activity to ErrorRetryListener, which handles the retry tap.
 */
package com.valvinor;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;

import com.logging.errors.ErrorLogger;
import com.valvinor.wallpaper.data.AppStatus;

public class ErrorActivity extends ActionBarActivity {

	boolean fromLauncher = false;
	private Button retryButton;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error);
		getSupportActionBar().hide();		
		try {
			// Either the intent or its extras may be absent, so both are checked before the flag
			// is read.
			if (getIntent() != null && getIntent().getExtras() != null) {
				fromLauncher = getIntent().getExtras()
						.getBoolean("FromLauncher", false);
			}
		} catch (Exception e) {
			ErrorLogger.logMessage(e.getMessage());
		}
		AppStatus status = new AppStatus(this);		
		retryButton = (Button) findViewById(R.id.retrybutton);
		retryButton.setOnClickListener(new ErrorRetryListener(this,status));
	}
	
	
}
