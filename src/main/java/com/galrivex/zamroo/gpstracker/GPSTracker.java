package com.galrivex.zamroo.gpstracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Location helper of the More screen, which uses it only to ask the user to turn location on.
 */
public class GPSTracker {

    /**
     * Must be an Activity context: AlertDialog.Builder needs a window to show in, and
     * startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context mContext;

    public GPSTracker(Context context) {
        this.mContext = context;
    }

    /**
     * Asks the user to turn on location; "Settings" opens the system location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the location settings screen even if location is already on; nothing here
                // checks the current state.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only dismisses the dialog.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
