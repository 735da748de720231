// Stand-in for a renamed internal piece of the push SDK (the upgrade prompt's button), which the first commit's
// merged dialog listener names; the SDK itself is in the build under its real names.
package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class a_2$b {
    /** The prompt's update button: opens Play services in the store app. */
    public static void a(a_2 prompt, DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            prompt.activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
        } catch (ActivityNotFoundException ignored) {
            // no store app on this device
        }
    }

    /** The prompt's update button pressed over [activity]: the same as [a]. */
    public static void g(a_2 prompt, Activity activity, DialogInterface dialog, int which) {
        a(prompt, dialog, which);
    }
}
