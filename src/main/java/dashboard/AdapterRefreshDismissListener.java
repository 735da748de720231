/*
 * Dialog dismiss callback that rebinds a language list: when the dialog closes, the stored adapter
 * is told its data changed.
 */
package dashboard;

import android.content.DialogInterface;

import adapters.LanguageAdapter;

public final class AdapterRefreshDismissListener
        implements DialogInterface.OnDismissListener {

    public final LanguageAdapter adapter;

    public AdapterRefreshDismissListener(LanguageAdapter languageAdapter) {
        this.adapter = languageAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int layoutFlag = LanguageFragment.layoutFlag;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "$languageAdapter");

        // Rebinds every visible row, because the exact changed entry is not passed to this
        // callback.
        adapter.notifyDataSetChanged();
    }
}
