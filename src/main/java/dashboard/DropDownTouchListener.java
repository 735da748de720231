/*
 * Touch handler that opens an auto-complete field's suggestion list when the field is touched;
 * both kind branches act the same.
 */
package dashboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropDownTouchListener
        implements View.OnTouchListener {

    public final int kind;
    public final AutoCompleteTextView view;

    public DropDownTouchListener(
            AutoCompleteTextView view,
            int kind
    ) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 0) {
            int defaultIndex =
                    CheckoutFieldEditorFragment.DEFAULT_INDEX;
            // Focus is taken first so that typing goes to this field while its list is open.
            view.requestFocus();
            view.showDropDown();
            // Returning true consumes the touch, so the view's own touch handling does not run
            // afterwards.
            return true;
        } else {
            int defaultIndex =
                    CheckoutFieldEditorFragment.DEFAULT_INDEX;
            view.requestFocus();
            view.showDropDown();
            return true;
        }
    }
}
