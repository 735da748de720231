/*
 * Dialog button handler whose kind picks what a press does with target. Kind 0 dismisses the
 * profile screen's dialog, kind 1 finishes the activity, and kind 2 cancels a pending web
 * authentication request. Any other kind forwards target, dialog and button index to a_2$b.a.
 */
package dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import kotlin.jvm.internal.Intrinsics;

import com.onesignal.notifications.internal.registration.impl.a_2$b;

public final class DialogActionListener
        implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (kind) {
            case 0: {
                ProfileFragment fragment = (ProfileFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.mDialog.dismiss();
                break;
            }
            case 1: {
                Activity activity =  (Activity) target;
                Intrinsics.checkNotNullParameter(activity, "$appActivity");
                activity.finish();
                break;
            }

            case 2: {
                // Cancelling tells the web view to drop the credentials request instead of leaving
                // it waiting.
                HttpAuthHandler handler = (HttpAuthHandler) target;
                Intrinsics.checkNotNullParameter(handler, "$handler");
                handler.cancel();
                break;
            }
            default:
                // This cast requires target to be an a_2 for every kind above 2; any other object
                // throws ClassCastException.
                a_2$b.a(
                        (com.onesignal.notifications.internal.registration.impl.a_2) target,
                        dialog,
                        which
                );
                break;
        }
    }
}
