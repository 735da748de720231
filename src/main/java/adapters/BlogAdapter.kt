/*
 * Binds a list of blog posts to banner rows. Each row shows a remotely loaded image, a plain-text
 * title and a short date. Tapping a row passes its post to the callback supplied by the owner.
 */
package adapters

import ads.ShopHelper
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import app.databinding.BlogBannerBinding

class BlogAdapter(
    val blogs: List<Value>,
    val onBlogSelected: Function1<Value, Unit>
) :
    RecyclerView.Adapter<BlogAdapter.BlogViewHolder>() {

    class BlogViewHolder(val binding: BlogBannerBinding) :
        RecyclerView.ViewHolder(binding.getRoot())


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder {
        val binding =
            BlogBannerBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        return BlogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        val blog =
            blogs[position]
        val onBlogSelected = onBlogSelected

        val ivBlog = holder.binding.ivBlog
        val imageLoader = coil.Coil.imageLoader(ivBlog.context)
        val request = coil.request.ImageRequest.Builder(ivBlog.context)
        request.data(blog.featured_image_src)
        request.target(ivBlog)
        request.placeholder(R.drawable.img_placeholder)
        // Once the image loads, the listener sets the banner height to 0.568 times its current
        // width, so a 1000 px wide banner becomes 568 px tall.
        request.listener(AspectRatioListener(holder))
        request.placeholder(R.drawable.img_placeholder)
        imageLoader.enqueue(request.build())

        // A null rendered title becomes an empty string, so the HTML conversion below always gets
        // text.
        val renderedTitle =
            blog.title.rendered ?: ""

        // Converting through Html and then toString keeps only the plain text, so markup in the
        // title is not shown raw.
        holder.binding.tvBlogTitle.setText(Html.fromHtml(renderedTitle, Html.FROM_HTML_MODE_LEGACY).toString())


        holder.binding.tvBlogDate.text = ShopHelper.formatShortDate(blog.date)

        holder.binding.container.setOnClickListener {
            onBlogSelected(blog)
        }
    }

    override fun getItemCount(): Int {
        return blogs.size
    }
}
