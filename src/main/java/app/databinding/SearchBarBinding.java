package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class SearchBarBinding extends SearchBarBaseBinding  {

    // Maps child view ids to their slot in the bindings array (slot 0 is the root)
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(app.belrenia.android.R.ViewIds.iv_search_left, 1);
        viewIdMap.put(app.belrenia.android.R.ViewIds.tv_search, 2);
        viewIdMap.put(app.belrenia.android.R.ViewIds.iv_search_end, 3);
    }

    public long dirtyFlags = -1L;

    public SearchBarBinding(final androidx.databinding.b_2 bindingComponent, final View root) {
        super(bindingComponent, root, (RelativeLayout) mapBindings(root)[0]);
        this.rootLayout.setTag(null);
        root.setTag(app.belrenia.android.R.ViewIds.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        t();
    }

    @Override
    public void q() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    static private Object[] mapBindings(final View root) {
        final Object[] bindings = new Object[4];
        ViewDataBinding.s(root, bindings, viewIdMap, true);
        return bindings;
    }

}
