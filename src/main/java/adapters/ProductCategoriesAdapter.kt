/*
 * Binds a list of category Value items into RecyclerView rows, all styled by one shared Style.
 * onCreateViewHolder inflates a single item layout and wraps its binding in a
 * ProductCategoryViewHolder. onBindViewHolder then reads the Value at the position and applies the
 * image, label visibility, text colour, background and corner radius from the Style, and finally
 * attaches a click listener carrying onProductSelected. Style and the values list are fixed at
 * construction, so every row gets the same styling and only the name and image differ.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Style
import app.belrenia.android.network.models.asyncDashboard.Value
import app.databinding.IncludedBinding
import utils.ViewUtils
import app.theme.ArrayUtils

class ProductCategoriesAdapter(
    private val context: Context,
    private val values: ArrayList<Value>,
    private val style: Style, private val onProductSelected: (String, String) -> Unit,
) :
    RecyclerView.Adapter<ProductCategoriesAdapter.ProductCategoryViewHolder>() {

    /**
     * Keeps the row's binding so each bind reaches its views directly.
     */
    class ProductCategoryViewHolder(val binding: IncludedBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }


    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ProductCategoryViewHolder, position: Int) {
        val feed = values[position]
        val context = context
        val style = style

        val binding = holder.binding

        // product_categories_type picks the row mode: 1 loads the image and may show the name in
        // tvCategory2, and 2 hides the image and shows the name in tvCategory1. Any other value
        // runs neither branch, so visibility and text colour stay as the layout or an earlier bind
        // left them.
        when (style.product_categories_type) {
            1 -> {

                // A missing image src is passed to ViewUtils.loadImage as an empty string.
                ViewUtils.loadImage(binding.ivProduct, feed.image?.src ?: "")
                binding.cvImage.strokeWidth = 0

                // tvCategory1 is hidden either way, so the name flag only decides whether
                // tvCategory2 appears.
                if (ViewUtils.isEnabled(style.show_product_category_name)) {
                    ViewUtils.hide(binding.tvCategory1)
                    ViewUtils.show(binding.tvCategory2)
                } else {
                    ViewUtils.hide(binding.tvCategory1)
                    ViewUtils.hide(binding.tvCategory2)
                }

                // A colour object with app_data takes precedence over the plain colour string.
                // With neither, the text keeps its current colour. Color.parseColor throws
                // IllegalArgumentException on a string it does not recognise.
                if (style.categories_text_font_color_object?.app_data == null) {
                    if (!style.categories_text_font_color.isNullOrEmpty()) {
                        binding.tvCategory1.setTextColor(Color.parseColor(style.categories_text_font_color))
                        binding.tvCategory2.setTextColor(Color.parseColor(style.categories_text_font_color))
                    }

                } else {
                    // Only the first entry of colors is used, and a null hex in it falls back to
                    // black.
                    if (ViewUtils.isNotNullOrEmpty(style.categories_text_font_color_object.app_data.colors)) {
                        binding.tvCategory1.setTextColor(
                            Color.parseColor(
                                style.categories_text_font_color_object.app_data.colors[0].hex ?: "#000000"
                            )
                        )
                        binding.tvCategory2.setTextColor(
                            Color.parseColor(
                                style.categories_text_font_color_object.app_data.colors[0].hex ?: "#000000"
                            )
                        )
                    }
                }

            }

            2 -> {
                binding.ivProduct.visibility = View.GONE

                binding.tvCategory1.visibility = View.VISIBLE
                binding.tvCategory2.visibility = View.GONE

                // Same precedence as type 1, but reads the solid-tile colour fields.
                if (style.categories_solid_text_color_object?.app_data == null) {
                    if (!style.categories_solid_text_color.isNullOrEmpty()) {
                        binding.tvCategory1.setTextColor(
                            Color.parseColor(
                                style.categories_solid_text_color
                            )
                        )
                        binding.tvCategory2.setTextColor(
                            Color.parseColor(
                                style.categories_solid_text_color
                            )
                        )
                    }
                } else {
                    if (!style.categories_solid_text_color_object.app_data.colors.isNullOrEmpty()) {
                        binding.tvCategory1.setTextColor(
                            Color.parseColor(
                                style.categories_solid_text_color_object.app_data.colors[0].hex ?: "#000000"
                            )
                        )
                        binding.tvCategory2.setTextColor(
                            Color.parseColor(
                                style.categories_solid_text_color_object.app_data.colors[0].hex ?: "#000000"
                            )
                        )
                    }
                }
            }
        }

        // fromHtml followed by toString decodes entities and drops tags, so "Tea &amp; Coffee"
        // shows as "Tea & Coffee", and a null name becomes blank. Both labels get the text
        // whatever their visibility.
        binding.tvCategory1.text =
            Html.fromHtml(feed.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        binding.tvCategory2.text =
            Html.fromHtml(feed.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

        // Background styling applies only to non-image tiles with 1 to 4 columns. For example,
        // type 2 with 5 columns keeps the layout's background.
        if (style.product_categories_type != 1) {
            if (style.product_categories_columns == 1 || style.product_categories_columns == 2 || style.product_categories_columns == 3 || style.product_categories_columns == 4) {
                // The plain colour string paints the cvImage card, while the colour object goes to
                // acvCategoryBg as the result of ArrayUtils.brushFromAppData. The two paths
                // therefore style different views.
                if (style.categories_solid_bg_color_object?.app_data == null) {
                    if (!style.categories_solid_bg_color.isNullOrEmpty()) {
                        binding.cvImage.setCardBackgroundColor(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    style.categories_solid_bg_color
                                )
                            )
                        )
                    }
                } else {
                    if (!style.categories_solid_bg_color_object.app_data.colors.isNullOrEmpty()) {
                        binding.acvCategoryBg.setBackgroundData(
                            ArrayUtils.brushFromAppData(
                                style.categories_solid_bg_color_object.app_data
                            )
                        )
                    }
                }
            }
        }

        // Radii are given in dp and converted to pixels, so at density 2.0 round_corner gives
        // 20px. Any other shape value leaves the current radius unchanged.
        when (style.product_categories_shape) {
            "round_corner" -> {
                binding.cvImage.radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources?.displayMetrics
                )
            }
            "sharp_corner" -> {
                binding.cvImage.radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources?.displayMetrics
                )
            }
            "circular_corner" -> {
                binding.cvImage.radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100f, context.resources?.displayMetrics
                )
            }
        }

        // Each bind sets a new listener, replacing the one the recycled row held, so a click
        // carries this position's Value.
        binding.itemLayout.setOnClickListener(ViewClickListener(onProductSelected, 3, feed))

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProductCategoryViewHolder {

        // attachToRoot is false because RecyclerView adds the row itself. viewType is ignored, so
        // every row uses this one layout.
        val bind = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_product_categories, parent, false)
        val binding: IncludedBinding = IncludedBinding.bind(bind)
        return ProductCategoryViewHolder(binding)
    }
}
