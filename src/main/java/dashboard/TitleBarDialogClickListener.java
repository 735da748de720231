/*
 * Dialog button handler with two modes. Kind 0 serves the payment screen: it stops the screen's
 * three timers and then lets the screen handle the title bar item given as extra. Other kinds
 * forward owner, activity, dialog and button index to a_2$b.g.
 */
package dashboard;

import android.content.DialogInterface;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.onesignal.notifications.internal.registration.impl.a_2$b;

public final class TitleBarDialogClickListener
        implements DialogInterface.OnClickListener {

    public final Object owner;
    public final Object extra;
    public final int kind;

    public TitleBarDialogClickListener(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (kind == 0) {
            PaymentFragment fragment = (PaymentFragment) owner;
            AMSTitleBar.TitleBarItem leftButton =
                    (AMSTitleBar.TitleBarItem) extra;

            // All three timers are cancelled before the button is handled, so none of their
            // scheduled work runs afterwards.
            fragment.statusPollTimer.cancel();
            fragment.redirectTimer.cancel();
            fragment.paymentTimeoutTimer.cancel();
            // The fragment is passed as well as the item so the handler has the screen it acts on.
            fragment.handleTitleBarItem(leftButton, fragment);

        } else {
            a_2$b.g(
                    (com.onesignal.notifications.internal.registration.impl.a_2) owner,
                    (android.app.Activity) extra,
                    dialog,
                    which
            );
        }
    }
}
