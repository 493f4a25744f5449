package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services' availability check (a sign-in service, not rebuilt here).
 * This device's status is SUCCESS unless a test sets another in status.
 */
public final class GooglePlayServicesUtil {

    public static int status = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    /** A plain dialog that names the status, for a recoverable status; null otherwise. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (!isUserRecoverableError(errorCode)) return null;
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services: status " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
