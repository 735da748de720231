package dashboard

import android.view.View
import android.widget.AdapterView

/** Passes the option chosen in a checkout form's dropdown on to [onDataInput]. */
class DropdownItemClickListener(private val onDataInput: (String) -> Unit) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        onDataInput(parent.getItemAtPosition(position).toString())
    }
}
