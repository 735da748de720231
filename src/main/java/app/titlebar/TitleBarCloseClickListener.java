/*
 * Handles a click on a title bar control by mode. Mode 0 empties the search field and then reports
 * that search was cleared, mode 1 reports the close item, and any other mode reports the cart
 * action. A missing listener turns the listener call into a no-op, and exceptions are printed and
 * swallowed.
 */
package app.titlebar;

import android.view.View;
import android.widget.EditText;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import kotlin.jvm.internal.Intrinsics;

public final class TitleBarCloseClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0 and 1 takes the cart branch.
     */
    public final int mode;

    public final AMSTitleBar titleBar;

    public TitleBarCloseClickListener(AMSTitleBar titleBar, int mode) {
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
                    // If the search field is null, checkNotNull throws here and the outer catch
                    // ends the click, so onSearchCleared is not called.
                    EditText editText = titleBar.searchEditText;
                    Intrinsics.checkNotNull(editText);
                    editText.getText().clear();
                    // The inner try keeps a listener failure apart from a failure while clearing
                    // the field. The field is already empty by the time the listener runs.
                    try {
                        TitleBarListener listener = titleBar.titleBarListener;
                        if (listener != null) {
                            listener.onSearchCleared();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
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
                        listener.onMenuItemSelected(AMSTitleBar.TitleBarItem.CLOSE);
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
                        listener.onTitleBarActionSelected(AMSTitleBar.TitleBarAction.CART);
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
