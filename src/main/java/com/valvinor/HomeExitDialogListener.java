/*
 * Dialog button listener that finishes the home screen activity when pressed, so choosing that
 * button closes the screen.
 */
package com.valvinor;

import android.content.DialogInterface;

class HomeExitDialogListener implements DialogInterface.OnClickListener {

    final HomeScreenActivity activity;

    HomeExitDialogListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
