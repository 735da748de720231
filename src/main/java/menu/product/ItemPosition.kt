/*
 * Holds one post or product entry for a list row: text and image data, visibility flags, layout
 * settings, and product-card fields for price, stock, rating, discount and cart state. Every field
 * has a default, so a new instance can be bound before anything is set. PostListAdapter reads the
 * title, image, star and date fields and uses id to match rows.
 */
package menu.product

/**
 * This is a plain class rather than a data class, so == compares references, and the adapter's
 * content check is true only for the same instance.
 */
class ItemPosition {

    var spacing: Int = 0
    /**
     * PostListAdapter uses this as the row identity; two null ids count as the same item.
     */
    var id: String? = null
    var title: String? = null
    /**
     * PostListAdapter parses this as an ISO-style timestamp and shows the raw text if parsing
     * fails.
     */
    var date: String? = null
    /**
     * When this is null, the adapter clears the row's image.
     */
    var imageUrl: String? = null
    var description: String = ""

    var showTitle: Boolean = false
    var showDate: Boolean = false
    var showImage: Boolean = false
    var showAuthor: Boolean = false
    var showStar: Boolean = false
    var maxItems: Int = 0
    /**
     * Because this is a val, it is fixed at true, so the adapter always takes its date branch.
     */
    val isEnabled: Boolean = true
    var isSelected: Boolean = false
    /**
     * Shows the row's star icon when true and hides it (GONE) when false.
     */
    var isStarred: Boolean = false

    var link: String = ""
    var author: String = ""
    var category: String = ""
    var tag: String = ""
    var excerpt: String = ""
    var slug: String = ""

    var columns: Int = 0
    var sortOrder: Int = 0
    var cornerStyle: String = ""
    var showExcerpt: Boolean = true
    var cornerStyleName: String = "soft_corner"
    var aspectRatio: String = ""
    var ratioName: String = "1:1"
    var subtitle: String = ""
    var footer: String = ""
    var tagIds: List<Int>? = null
    var position: Int = 0

    // product cards
    var stockQuantity: Int = 0
    var currencySymbol: String? = null
    var featured: Boolean? = null
    var type: String = ""
    var variations: List<Int>? = null
    var ratingCount: Int? = null
    var averageRating: String = ""
    var showRating: Boolean = false
    var discountBadgeEnabled: Boolean = false
    var discountPercentage: String = ""
    var discountBadgeBgColor: String = ""
    var discountBadgeTextColor: String = ""
    var showDiscountPercentage: Int = 0
    var showOutOfStock: Int = 0
    var stockStatus: String = ""
    var inStock: Boolean = false
    /** Prices as numbers without the currency: the original one (on sale only) and the one to pay. */
    var priceValue: String = ""
    var salePriceValue: String = ""
    /** The same prices formatted with the currency. */
    var price: String = ""
    var salePrice: String = ""
    var onSale: Boolean = false
    var showCart: Boolean = false
    var showAddToCartOnListing: Boolean = false
    var centerCrop: Boolean = false
    var inCart: Boolean = false
    var quantity: Int = 0

}
