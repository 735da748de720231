/*
 * Lists search strings: tapping a row's text passes that string to onItemSelected, and each row's
 * end icon gets an ItemRemoveClickListener built from this adapter and the row's position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.belrenia.android.R

class SearchListAdapter(
    val itemList: ArrayList<String>,
    val context: Context,
    val query: String,
    val onItemSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.menu_search_list, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SearchViewHolder) {
            val item = itemList[position]
            text.text = item
            text.setOnClickListener {
                onItemSelected.invoke(item)
            }
            // The position passed is the one at bind time, and the last argument is fixed at 0.
            endIcon.setOnClickListener(ItemRemoveClickListener(this@SearchListAdapter, position, 0))
        }
    }


    /**
     * Looks up both views once, when the holder is created, so each bind reuses them.
     */
    class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_search)
        val endIcon: ImageView = view.findViewById(R.id.iv_search_end)
    }
}
