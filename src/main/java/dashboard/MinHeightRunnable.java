/*
 * A Runnable that copies a RelativeLayout's current height into an AmsComposeView's minimum
 * height. Every mode performs the same assignment. The height is read when the Runnable runs, not
 * when it is built, and a layout that has not yet been measured reports zero.
 */
package dashboard;

import android.widget.RelativeLayout;

import com.appmysite.baselibrary.composeview.AmsComposeView;

public final class MinHeightRunnable implements Runnable {
    public final int mode;
    public final AmsComposeView view;
    public final RelativeLayout layout;

    public MinHeightRunnable(AmsComposeView amsComposeView, RelativeLayout relativeLayout, int mode) {
        this.mode = mode;
        this.view = amsComposeView;
        this.layout = relativeLayout;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final AmsComposeView amsComposeView = view;
        final RelativeLayout relativeLayout = layout;
        switch (mode){
            case 0:
                final int i3 = DashboardFragment.DEFAULT_INDEX;
                // Example: if the layout is 640 pixels tall when this runs, the compose view will
                // not be sized below 640 pixels.
                amsComposeView.setMinimumHeight(relativeLayout.getHeight());
                return;
            case 1:
                final int i4 = DashboardFragment.DEFAULT_INDEX;
                amsComposeView.setMinimumHeight(relativeLayout.getHeight());
                return;
            default:
                final int i5 = DashboardFragment.DEFAULT_INDEX;
                amsComposeView.setMinimumHeight(relativeLayout.getHeight());
        }

    }
}
