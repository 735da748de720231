package dashboard;

import android.content.DialogInterface;

public final class DialogCancelListener2
        implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

        int defaultIndex = PaymentFragment.DEFAULT_INDEX1;
        nj.Intrinsics.g(dialog, "dialog");

        dialog.cancel();
    }
}
