/*
 * Data-binding class for a layout with a RelativeLayout root. The constructor maps the view tree
 * into a four-slot array, keeps slot 0 as rootLayout, tags the root with this binding and
 * schedules a first pass. After that, dirtyFlags tracks whether a pass is pending: the constructor
 * and invalidateAll set it, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class SearchBarBinding extends SearchBarBaseBinding  {

    // Maps child view ids to their slot in the bindings array (slot 0 is the root)
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(app.belrenia.android.R.id.iv_search_left, 1);
        viewIdMap.put(app.belrenia.android.R.id.tv_search, 2);
        viewIdMap.put(app.belrenia.android.R.id.iv_search_end, 3);
    }

    /**
     * It starts at -1 when the field is initialized, and the constructor body then replaces it
     * with 1.
     */
    public long dirtyFlags = -1L;

    public SearchBarBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, (RelativeLayout) mapBindings(root)[0]);
        this.rootLayout.setTag(null);
        // This tag under R.id.dataBinding links the root view back to this instance, so the
        // binding can later be retrieved from the view.
        root.setTag(app.belrenia.android.R.id.dataBinding, this);
        // Every read and write of dirtyFlags locks this object, so a flag raised by invalidateAll
        // is not lost to a concurrent clear in executeBindings.
        synchronized (this) {
            // The flag is set before requestRebind, so the scheduled pass and any
            // hasPendingBindings call both see work pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    static private Object[] mapBindings(final View root) {
        // The array has four slots: the root in slot 0 and the three ids of viewIdMap in slots 1
        // to 3.
        return ViewDataBinding.mapBindings(null, root, 4, null, viewIdMap);
    }

}
