/*
 * Click listener that passes a stored Value to a Function1 callback. Both mode branches invoke the
 * same callback with the same value and differ only in the parameter names used in the null-check
 * messages.
 */
package adapters;

import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PageClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 onPageSelected;
    public final Value page;

    /**
     * Any mode other than 0 takes the default branch, which behaves the same as case 0.
     */
    public PageClickListener(Function1 function1, Value value, int i) {
        this.mode = i;
        this.onPageSelected = function1;
        this.page = value;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Value value = this.page;
        Function1 function1 = this.onPageSelected;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$onPageSelected");
                Intrinsics.checkNotNullParameter(value, "$page");
                function1.invoke(value);
                return;
            default:
                Intrinsics.checkNotNullParameter(function1, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$recentBlog");
                function1.invoke(value);
                return;
        }
    }
}
