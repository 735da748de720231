/*
 * Maps a click on a title bar control to the title bar's listener by mode. Mode 0 reports that
 * search was clicked, mode 1 reports the menu item, and any other mode reports the search action.
 * Each call is skipped when no listener is set, and any exception it throws is printed and
 * swallowed so it never leaves onClick.
 */
package app.titlebar;

import android.view.View;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import kotlin.jvm.internal.Intrinsics;

public final class TitleBarSearchClickListener implements View.OnClickListener {
    /**
     * Set at construction; every value other than 0 or 1 reaches the default branch.
     */
    public final int mode;

    public final AMSTitleBar titleBar;

    public TitleBarSearchClickListener(AMSTitleBar titleBar, int mode) {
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
                        // onSearchClicked and the SEARCH action in the default branch are separate
                        // calls, so the listener can tell the two controls apart.
                        listener.onSearchClicked();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                int defaultMode = AMSTitleBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                try {
                    TitleBarListener listener = titleBar.titleBarListener;
                    if (listener != null) {
                        // Reported as a menu item selection rather than a title bar action, unlike
                        // the default branch.
                        listener.onMenuItemSelected(AMSTitleBar.TitleBarItem.MENU);
                        return;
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
                        listener.onTitleBarActionSelected(AMSTitleBar.TitleBarAction.SEARCH);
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
