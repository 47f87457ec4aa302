// Stands in for the YouTube Android Player API (com.google.android.youtube.player, never published to a registry): why a player or thumbnail could not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, NETWORK_ERROR, INTERNAL_ERROR;

    /** The errors the user can mend by installing, updating or enabling the player service. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    /** A dialog that tells the user what to mend; its result comes back to the activity under requestCode. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name().replace('_', ' ').toLowerCase())
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
