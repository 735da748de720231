/*
 * Lists pages as tappable rows that show each page's title, and tapping a row's container passes
 * that page to onPageSelected. onBindViewHolder delegates to PageViewHolder.bind and hands it the
 * callback, so the holder needs no reference to the adapter.
 */
package adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.belrenia.android.network.models.asyncDashboard.Value
import app.databinding.LayoutItemPageBinding

class PagesAdapter(
    private val pagesList: List<Value>, // List of pages
    private val onPageSelected: (Value) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return pagesList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutItemPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = pagesList[position]
        (holder as PageViewHolder).bind(page, onPageSelected)
    }

    class PageViewHolder(val binding: LayoutItemPageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(page: Value, onPageSelected: (Value) -> Unit) {
            // The rendered title is parsed as HTML and turned back into plain text, which strips
            // tags and decodes entities. A null title shows as empty text.
            binding.tvPageName.text = Html.fromHtml(page.title.rendered ?: "", Html.FROM_HTML_MODE_LEGACY).toString() // Set page name
            binding.llPageContainer.setOnClickListener {
                onPageSelected(page) // Handle the click event
            }


        }
    }
}
