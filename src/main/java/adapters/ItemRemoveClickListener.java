/*
 * Handles a click on a row control for one of two adapter kinds, chosen by a mode fixed at
 * construction. Mode 0 removes the row at the stored position from a search adapter's list. It
 * then writes the shorter list back to preferences under the category named by the adapter's
 * query, and tells the adapter which rows moved. Any other mode looks up the app item at that
 * position and hands it to the adapter's selection callback.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appmysite.baselibrary.myapp.AMSMyAppsView;

import myapps.AppItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.repository.AppPrefs;

public final class ItemRemoveClickListener implements View.OnClickListener {
    /**
     * 0 selects the search-list path and every other value selects the app-list path; the adapter
     * passed in must match, or the cast in onClick fails.
     */
    public final int mode;

    public final RecyclerView.Adapter<?> adapter;
    /**
     * Captured when the listener is created, so it must still be a valid index when the click
     * arrives; ArrayList.remove throws IndexOutOfBoundsException otherwise.
     */
    public final int position;

    public ItemRemoveClickListener(RecyclerView.Adapter<?> adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        RecyclerView.Adapter<?> adapter = this.adapter;
        switch (mode) {
            case 0:
                SearchListAdapter searchAdapter = (SearchListAdapter) adapter;
                Intrinsics.checkNotNullParameter(searchAdapter, "this$0");
                ArrayList<String> items = searchAdapter.getItemList();
                // The list is shortened before it is saved, so preferences receive it without the
                // clicked entry.
                items.remove(position);
                String query = searchAdapter.getQuery();
                Context context = searchAdapter.getContext();
                // The hash switch only narrows the choice, and each case still compares the exact
                // string. Any query that matches none of them falls out of the switch to the
                // custom-search save below.
                switch (query.hashCode()) {
                    case -309474065:
                        if (query.equals("product")) {
                            // The instance is created on first use, so the not-null check just
                            // after it succeeds.
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = new AppPrefs();
                            }
                            Intrinsics.checkNotNull(AppPrefs.instance);
                            AppPrefs.Companion.saveProductSearch(context, items);
                            searchAdapter.notifyItemRemoved(position);
                            // The count is taken after removal: with 5 items and position 2 the
                            // list holds 4, so rows 2 and 3 are rebound with their new indexes.
                            searchAdapter.notifyItemRangeChanged(position, items.size() - position);
                            return;
                        }
                        break;
                    case 3433103:
                        if (query.equals("page")) {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = new AppPrefs();
                            }
                            Intrinsics.checkNotNull(AppPrefs.instance);
                            AppPrefs.Companion.savePageSearch(context, items);
                            searchAdapter.notifyItemRemoved(position);
                            searchAdapter.notifyItemRangeChanged(position, items.size() - position);
                            return;
                        }
                        break;
                    case 3446944:
                        if (query.equals("post")) {
                            if (AppPrefs.instance == null) {
                                AppPrefs.instance = new AppPrefs();
                            }
                            Intrinsics.checkNotNull(AppPrefs.instance);
                            AppPrefs.Companion.savePostSearch(context, items);
                            searchAdapter.notifyItemRemoved(position);
                            searchAdapter.notifyItemRangeChanged(position, items.size() - position);
                            return;
                        }
                        break;
                }
                // Reached for any query other than the three checked above.
                if (AppPrefs.instance == null) {
                    AppPrefs.instance = new AppPrefs();
                }
                Intrinsics.checkNotNull(AppPrefs.instance);
                AppPrefs.Companion.saveCustomSearch(context, items);
                searchAdapter.notifyItemRemoved(position);
                searchAdapter.notifyItemRangeChanged(position, items.size() - position);
                return;
            default:
                AMSMyAppsView.AppsAdapter itemAdapter = (AMSMyAppsView.AppsAdapter) adapter;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                // A null item at that position leaves the click with no effect.
                AppItem item = (AppItem) itemAdapter.peek(position);
                if (item != null) {
                    itemAdapter.getOnItemSelected().invoke(item);
                    return;
                }
                return;
        }
    }
}
