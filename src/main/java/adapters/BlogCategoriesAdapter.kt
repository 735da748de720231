/*
 * Renders blog categories as cards in a RecyclerView, styled from one shared Style, and reports
 * taps to the caller. onBindViewHolder passes the item, Context, Style and callback to the
 * holder's bind. bind sets the name, text colour, background and corner shape, then wires the
 * click. Every holder receives the same Style, so all cards are styled alike.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Style
import app.belrenia.android.network.models.asyncDashboard.Value
import app.databinding.LayoutItemBlogCategoriesBinding
import app.theme.ArrayUtils
import com.google.android.material.card.MaterialCardView
import java.util.ArrayList

class BlogCategoriesAdapter(
    private val context: Context,
    blogs: ArrayList<Value>,
    private val style: Style,
    private val onBlogSelected: (String, String) -> Unit,
) : RecyclerView.Adapter<BlogCategoriesAdapter.BlogCategoriesViewHolder>() {

    private val blogs: List<Value> = blogs

    override fun getItemCount(): Int = blogs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogCategoriesViewHolder {
        val binding = LayoutItemBlogCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlogCategoriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlogCategoriesViewHolder, position: Int) {
        holder.bind(blogs[position], context, style, onBlogSelected)
    }

    class BlogCategoriesViewHolder(private val binding: LayoutItemBlogCategoriesBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Value, context: Context, color: Style, onBlogSelected: (String, String) -> Unit) {
            // Html.fromHtml turns entities and tags in the name into plain text, so "News &amp;
            // Tips" shows as "News & Tips"; a null name becomes an empty label.
            binding.tvCategory.text = Html.fromHtml(category.name ?: "", 0).toString()
            // The colour object wins when it carries app_data; otherwise the plain hex string is
            // used, and with neither the layout's own colour stays.
            if (color.blog_categories_text_color_object?.app_data == null) {
                if (!color.blog_categories_text_color.isNullOrEmpty()) {
                    binding.tvCategory.setTextColor(Color.parseColor(color.blog_categories_text_color))
                }
            } else {
                color.blog_categories_text_color_object.app_data?.colors?.let {
                    // Only the first colour of the list is applied, falling back to black when its
                    // hex is null.
                    if (it.isNotEmpty()) binding.tvCategory.setTextColor(Color.parseColor(it[0].hex ?: "#000000"))
                }
            }
            // The plain string paints cvImage, whereas the object case applies a brush built from
            // the whole app_data to acvCategoryBg, a different view.
            if (color.blog_categories_bg_color_object?.app_data == null) {
                if (!color.blog_categories_bg_color.isNullOrEmpty()) {
                    binding.cvImage.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(color.blog_categories_bg_color)))
                }
            } else {
                color.blog_categories_bg_color_object.app_data?.colors?.let {
                    if (it.isNotEmpty()) {
                        binding.acvCategoryBg.applyBackground(ArrayUtils.brushFromAppData(color.blog_categories_bg_color_object.app_data))
                    }
                }
            }
            setShape(color.blog_categories_shape, binding.cvImage, context)
            binding.layout.setOnClickListener {
                // The first argument is a fixed source tag; the second is the category name, or
                // empty when it is missing.
                onBlogSelected("blogCategories", category.name ?: "")
            }
        }

        /**
         * Converts the dp radius for the named shape to pixels using the screen density, so
         * "round_corner" gives 10dp, which is 20px at density 2; unknown names leave the card's
         * radius unchanged.
         */
        private fun setShape(string: String, cardView: MaterialCardView, context: Context) {
            when (string) {
                "round_corner" -> cardView.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources?.displayMetrics)
                "sharp_corner" -> cardView.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources?.displayMetrics)
                "circular_corner" -> cardView.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, context.resources?.displayMetrics)
                else -> {}
            }
        }
    }
}
