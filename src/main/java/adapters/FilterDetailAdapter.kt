/*
 * Shows the values of one filter as radio rows and reports toggles to the caller. Checked state is
 * read from the id list passed in, which the adapter keeps by reference and never changes itself.
 * The callback must update that list for a tap to change what is shown.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.filterSort.Values

class FilterDetailAdapter(
    context: Context,
    val values: List<Values>,
    idList: ArrayList<Int>,
    val onValueChecked: (Values, Boolean) -> Unit
) : RecyclerView.Adapter<FilterDetailAdapter.FilterDetailViewHolder>() {
    val selectedIds: List<Int>

    class FilterDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tv_filter)
        val root: RelativeLayout = view.findViewById(R.id.rl_root_view)
        val radioButton: RadioButton = view.findViewById(R.id.rb_filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterDetailViewHolder {
        return FilterDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.filter_list_details_background,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: FilterDetailViewHolder, position: Int) {
        val item = values[position]

        holder.label.setText(item.label)
        // Tapping anywhere on the row goes through the radio button, so both paths run the same
        // listener.
        holder.root.setOnClickListener {
            holder.radioButton.performClick()
        }
        holder.radioButton.setOnClickListener {
            // The Boolean is true when the value was not yet selected, asking the caller to add
            // it, and false to remove it. The rebind then reads the updated list.
            onValueChecked(item, !selectedIds.contains(item.term_id))
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.radioButton.setChecked(!selectedIds.isEmpty() && selectedIds.contains(item.term_id))
    }

    init {
        selectedIds = idList
    }
}
