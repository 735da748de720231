package adapters;

import android.view.View;

import app.belrenia.android.network.models.asyncDashboard.Value;

import mj.l_2;

import app.theme.k_2;

/**
 * Both modes invoke the stored callback with the stored value, so mode changes nothing the caller
 * sees.
 */
public final class PageClickListener implements View.OnClickListener {
    public final int mode;
    public final l_2 onPageSelected;
    public final Value page;

    /**
     * mode 0 selects a page. Any other value takes the recent-blog branch.
     */
    public PageClickListener(l_2 function1, Value value, int i) {
        this.mode = i;
        this.onPageSelected = function1;
        this.page = value;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Value value = this.page;
        l_2 function1 = this.onPageSelected;
        switch (i) {
            case 0:
                k_2.g(function1, "$onPageSelected");
                k_2.g(value, "$page");
                function1.invoke(value);
                return;
            default:
                int i3 = RecentBlogsAdapter.RecentBlogViewHolder.viewType;
                k_2.g(function1, "$onBlogSelected");
                k_2.g(value, "$recentBlog");
                function1.invoke(value);
                return;
        }
    }
}
