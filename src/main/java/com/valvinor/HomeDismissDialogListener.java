/*
 * Dialog button listener for the home screen whose click performs no action, leaving the activity
 * running and unchanged.
 */
package com.valvinor;

import android.content.DialogInterface;

class HomeDismissDialogListener implements DialogInterface.OnClickListener {

    final HomeScreenActivity activity;

    HomeDismissDialogListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
