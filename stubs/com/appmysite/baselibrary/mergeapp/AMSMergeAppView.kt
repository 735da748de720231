// Stand-in for the app builder's UI library (not served by any registry): the picker of the
// connected sites.
package com.appmysite.baselibrary.mergeapp

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mergeapp.MergeAppListener
import app.mergeapp.model.MergeAppItem
import coil.load

/** A list of sites; each row shows what its flags ask for, a click reports the site. */
class AMSMergeAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var mergeAppListener: MergeAppListener? = null
    private val items = ArrayList<MergeAppItem>()
    val recyclerView = RecyclerView(context)
    private val adapter = SitesAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setMergeAppListener(listener: MergeAppListener?) {
        mergeAppListener = listener
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setMergeAppItems(list: List<MergeAppItem>) {
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun getMergeAppItems(): List<MergeAppItem> = items

    private inner class SitesAdapter : RecyclerView.Adapter<SitesAdapter.Holder>() {
        inner class Holder(
            val root: LinearLayout,
            val icon: ImageView,
            val name: TextView,
            val country: TextView,
            val url: TextView
        ) : RecyclerView.ViewHolder(root)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val root = LinearLayout(context)
            root.orientation = LinearLayout.HORIZONTAL
            val pad = (12 * density).toInt()
            root.setPadding(pad, pad, pad, pad)
            val icon = ImageView(context)
            root.addView(icon, LinearLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt()))
            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            texts.setPadding(pad, 0, 0, 0)
            val name = TextView(context)
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            name.setTypeface(name.typeface, Typeface.BOLD)
            name.setTextColor(Color.BLACK)
            val country = TextView(context)
            country.setTextColor(Color.DKGRAY)
            val url = TextView(context)
            url.setTextColor(Color.GRAY)
            texts.addView(name)
            texts.addView(country)
            texts.addView(url)
            root.addView(texts)
            root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return Holder(root, icon, name, country, url)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.name.text = item.appName.orEmpty()
            holder.name.visibility = if (item.showAppName == 0) View.GONE else View.VISIBLE
            holder.country.text = item.countryName.orEmpty()
            holder.country.visibility = if (item.showCountryName == 1) View.VISIBLE else View.GONE
            holder.url.text = item.storeUrl.orEmpty()
            holder.url.visibility = if (item.showSiteUrl == 1 && !item.storeUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
            val image = item.imageUrl
            if (!image.isNullOrEmpty()) {
                holder.icon.visibility = View.VISIBLE
                holder.icon.load(image)
            } else {
                holder.icon.visibility = View.GONE
            }
            holder.root.setOnClickListener { mergeAppListener?.onSiteSelected(item) }
        }
    }
}
