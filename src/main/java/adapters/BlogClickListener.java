/*
 * Click listener that hands a stored blog Value to a Function1 callback. Both branches of the mode
 * switch check that the callback and blog are non-null and then invoke the callback with the blog,
 * so the mode passed to the constructor does not change what happens on a click.
 */
package adapters;

import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BlogClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 onBlogSelected;
    public final Value blog;

    /**
     * The argument order is callback, blog, mode. Any mode other than 0 takes the default branch,
     * which behaves the same as case 0.
     */
    public BlogClickListener(Function1 function1, Value value, int i) {
        this.mode = i;
        this.onBlogSelected = function1;
        this.blog = value;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Value value = this.blog;
        Function1 function1 = this.onBlogSelected;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$blog");
                function1.invoke(value);
                return;
            default:
                int i3 = PopularBlogAdapter.BlogViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(function1, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(value, "$blog");
                function1.invoke(value);
                return;
        }
    }
}
