/*
 * Forwards a click on a web view title bar control to its callbacks. Mode 0 reports the close item
 * and any other mode calls onCancel. Nothing happens when no callbacks are set, and exceptions
 * thrown by them are printed and swallowed.
 */
package app.titlebar;

import android.view.View;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import kotlin.jvm.internal.Intrinsics;

public final class WebTitleBarCloseClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested, so every other value takes the cancel branch.
     */
    public final int mode;
    public final AMSWebViewTitleBar webTitleBar;

    public WebTitleBarCloseClickListener(AMSWebViewTitleBar webTitleBar, int mode) {
        this.mode = mode;
        this.webTitleBar = webTitleBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        AMSWebViewTitleBar webTitleBar = this.webTitleBar;
        switch (mode) {
            case 0: {
                int defaultMode = AMSWebViewTitleBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(webTitleBar, "this$0");
                try {
                    TitleBarCallbacks callbacks = webTitleBar.titleBarCallbacks;
                    if (callbacks != null) {
                        // CLOSE arrives as an item selection rather than through onCancel, so the
                        // callbacks receive the two controls through different methods.
                        callbacks.onItemSelected(AMSTitleBar.TitleBarItem.CLOSE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                int defaultMode = AMSWebViewTitleBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(webTitleBar, "this$0");
                try {
                    TitleBarCallbacks callbacks = webTitleBar.titleBarCallbacks;
                    if (callbacks != null) {
                        // Any exception from onCancel is caught below and printed, and the click
                        // ends normally.
                        callbacks.onCancel();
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
