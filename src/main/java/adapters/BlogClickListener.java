package adapters;

import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.Value;

import mj.l_2;

import app.theme.k_2;

/**
 * Every mode value invokes the same callback with the stored blog, so mode does not change what
 * the caller sees.
 */
public final class BlogClickListener implements View.OnClickListener {
    public final int mode;
    public final l_2 onBlogSelected;
    public final Value blog;

    /**
     * mode picks the switch branch in onClick: 0 takes the first, any other value takes the
     * default.
     */
    public BlogClickListener(l_2 function1, Value value, int i) {
        this.mode = i;
        this.onBlogSelected = function1;
        this.blog = value;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Value value = this.blog;
        l_2 function1 = this.onBlogSelected;
        switch (i) {
            case 0:
                k_2.g(function1, "$onBlogSelected");
                k_2.g(value, "$blog");
                function1.invoke(value);
                return;
            default:
                int i3 = PopularBlogAdapter.BlogViewHolder.defaultViewType;
                k_2.g(function1, "$onBlogSelected");
                k_2.g(value, "$blog");
                function1.invoke(value);
                return;
        }
    }
}
