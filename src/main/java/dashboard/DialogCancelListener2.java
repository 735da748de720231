/*
 * Dialog button handler that cancels its dialog whichever button was pressed; cancelling also
 * fires the dialog's cancel listener if one is set.
 */
package dashboard;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener2
        implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intrinsics.checkNotNullParameter(dialog, "dialog");

        dialog.cancel();
    }
}
