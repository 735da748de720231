/*
 * Turns a click on a title bar control into a call on the title bar's listener, chosen by mode.
 * Mode 0 reports the back item, mode 1 reports sign-in or clear depending on the action label's
 * text, and any other mode reports the wish action. Each branch does nothing when no listener is
 * set. Any exception is printed and swallowed, so a failing listener never escapes the click
 * handler.
 */
package app.titlebar;

import android.view.View;
import android.widget.TextView;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import kotlin.jvm.internal.Intrinsics;

public final class TitleBarBackClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0 and 1 takes the wish branch.
     */
    public final int mode;

    public final AMSTitleBar titleBar;

    public TitleBarBackClickListener(AMSTitleBar titleBar, int mode) {
        this.mode = mode;
        this.titleBar = titleBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        AMSTitleBar titleBar = this.titleBar;
        switch (mode) {
            case 0: {
                int defaultMode = AMSTitleBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                try {
                    TitleBarListener listener = titleBar.titleBarListener;
                    if (listener != null) {
                        listener.onMenuItemSelected(AMSTitleBar.TitleBarItem.BACK);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Printing and returning here keeps a listener failure from propagating into
                    // the view's click dispatch.
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                int defaultMode = AMSTitleBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                try {
                    TitleBarListener currentListener = titleBar.titleBarListener;
                    // The listener is checked once here and read again below. The action text view
                    // must be set, or checkNotNull throws and the catch block ends the click
                    // without notifying anyone.
                    if (currentListener != null) {
                        TextView textView = titleBar.actionTextView;
                        Intrinsics.checkNotNull(textView);
                        // Only the exact label "Sign in" maps to SIGN_IN; any other text,
                        // including an empty label, maps to CLEAR.
                        if (Intrinsics.areEqual(textView.getText(), "Sign in")) {
                            TitleBarListener listener = titleBar.titleBarListener;
                            Intrinsics.checkNotNull(listener);
                            listener.onTitleBarActionSelected(AMSTitleBar.TitleBarAction.SIGN_IN);
                            return;
                        } else {
                            TitleBarListener listener = titleBar.titleBarListener;
                            Intrinsics.checkNotNull(listener);
                            listener.onTitleBarActionSelected(AMSTitleBar.TitleBarAction.CLEAR);
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                int defaultMode = AMSTitleBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                try {
                    TitleBarListener listener = titleBar.titleBarListener;
                    if (listener != null) {
                        listener.onTitleBarActionSelected(AMSTitleBar.TitleBarAction.WISH);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
