/*
 * Lists the available filters as rows whose look depends on how many values are selected for each,
 * looked up by filter id in a map supplied by the caller. A filter with selected values shows its
 * count in a semibold font; any other filter shows the plain label in the regular font. Tapping a
 * row hands the filter to the click callback.
 */
package adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.filterSort.FilterResponse

class FilterAdapter(
    val activity: FragmentActivity,
    val filters: List<FilterResponse>,
    val selectedFilters: Map<String, List<Int>>,
    val onFilterClicked: (FilterResponse) -> Unit
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tv_filter)
        val root: RelativeLayout = view.findViewById(R.id.rl_root_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.filter_list_background,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = filters[position]
        val context = activity
        // The plain label is set first so a recycled row never keeps an earlier count, and the
        // branch below may replace it.
        holder.label.text = item.label

        // Filters without an entry in the map get the regular font and no count
        if (selectedFilters.containsKey(item.id)) {
            try {
                // An entry with an empty list counts as no selection, while a list of three ids
                // makes the label read "<label> (3)". A null list makes the !! throw, which the
                // catch below only logs.
                if (selectedFilters[item.id]?.isEmpty()!!) {
                    holder.label.typeface =
                        Typeface.createFromAsset(context.assets, "fonts/Poppins-Regular.ttf")
                } else {
                    holder.label.text = "${item.label} (${selectedFilters[item.id]?.size})"
                    holder.label.typeface =
                        Typeface.createFromAsset(context.assets, "fonts/Poppins-SemiBold.ttf")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                holder.label.typeface =
                    Typeface.createFromAsset(context.assets, "fonts/Poppins-Regular.ttf")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.root.setOnClickListener {
            onFilterClicked(item)
        }
    }
}
