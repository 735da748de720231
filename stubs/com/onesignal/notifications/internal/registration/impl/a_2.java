// Stand-in for a renamed internal piece of the push SDK (its Play services upgrade prompt), which the first commit's
// merged dialog listener names; the SDK itself is in the build under its real names.
package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;

/** The upgrade prompt: shown over [activity] when Play services need an update. */
public final class a_2 {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }
}
