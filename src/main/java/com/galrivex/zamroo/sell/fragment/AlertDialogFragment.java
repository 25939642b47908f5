/*
 * Keeps one lazily created static instance. showMessage stores the title and message in fields,
 * sets cancelability and shows the dialog under a fixed tag. onCreateDialog builds a plain
 * AlertDialog from those fields. The fields are also written to the saved state, so a dialog
 * re-created by the framework shows the same text.
 */
package com.galrivex.zamroo.sell.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * One shared message dialog with a title, a message and an OK button.
 */
public class AlertDialogFragment extends DialogFragment {

    private static AlertDialogFragment alertDialogFragment;
    private String title;
    private String message;

    public static AlertDialogFragment getInstanceOfAlertDialogFragment() {
        // Created on first use and then returned to every caller, so callers share one title and
        // message.
        if (alertDialogFragment == null) {
            alertDialogFragment = new AlertDialogFragment();
        }
        return alertDialogFragment;
    }

    /**
     * Shows the message; cancelable tells whether Back or a touch outside closes it too.
     */
    public void showMessage(FragmentManager fragmentManager, String title, String message, boolean cancelable) {
        this.title = title;
        this.message = message;
        setCancelable(cancelable);
        show(fragmentManager, "AlertDialogFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A re-created fragment is a new instance with null fields, so the text comes back from
        // the saved state.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
        }
        // The OK button has no listener, so pressing it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
    }
}
