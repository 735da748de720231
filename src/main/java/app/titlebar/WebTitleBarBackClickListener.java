/*
 * Forwards a click on a web view title bar control to its callbacks by mode. Mode 0 reports the
 * back item, mode 1 asks for dismissal, and any other mode passes the clicked view itself. A null
 * callbacks object makes the click a no-op, and exceptions from the callbacks are printed and
 * swallowed.
 */
package app.titlebar;

import android.view.View;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import kotlin.jvm.internal.Intrinsics;

public final class WebTitleBarBackClickListener implements View.OnClickListener {
    /**
     * Every value other than 0 or 1 selects the branch that hands the clicked view to
     * onViewClicked.
     */
    public final int mode;
    public final AMSWebViewTitleBar webTitleBar;

    public WebTitleBarBackClickListener(AMSWebViewTitleBar webTitleBar, int mode) {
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
                        callbacks.onItemSelected(AMSTitleBar.TitleBarItem.BACK);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                int defaultMode = AMSWebViewTitleBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(webTitleBar, "this$0");
                try {
                    TitleBarCallbacks callbacks = webTitleBar.titleBarCallbacks;
                    if (callbacks != null) {
                        // onDismiss takes no argument, so the callbacks learn nothing about which
                        // control triggered it.
                        callbacks.onDismiss();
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
                        // The clicked view must be non-null here. A null view throws, the catch
                        // below swallows the exception, and onViewClicked is not called.
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        callbacks.onViewClicked(view);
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
