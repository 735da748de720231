// Stand-in for the app builder's UI library (not served by any registry): the rows of its side
// menus.
package app.sidemenu

import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.SideMenuItem

class SideMenuAdapter(
    @JvmField var items: List<SideMenuItem>,
    private val onClick: (SideMenuItem) -> Unit
) : RecyclerView.Adapter<SideMenuAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context)
        val pad = (14 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.setTextColor(Color.BLACK)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val arrow = if (item.nested().isNotEmpty()) "  \u203A" else ""
        holder.title.text = Html.fromHtml(item.title.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString() + arrow
        holder.title.setOnClickListener { onClick(item) }
    }
}
