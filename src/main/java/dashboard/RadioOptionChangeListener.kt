package dashboard

import android.widget.RadioGroup

/** Passes the option of the checked radio button (the group's buttons in the order of [options]) on to [onDataInput]. */
class RadioOptionChangeListener(
    private val options: List<String>,
    private val onDataInput: (String) -> Unit
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = group.indexOfChild(group.findViewById(checkedId))
        if (index in options.indices) onDataInput(options[index])
    }
}
