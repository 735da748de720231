package dashboard

import android.widget.CompoundButton

/** A checkout checkbox field: passes "true"/"false" on to the field's input setter (kind 0, the only kind). */
class CheckboxChangeListener(private val kind: Int, private val onDataInput: (String) -> Unit) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (kind == 0) onDataInput(isChecked.toString())
    }
}
