/*
 * Gathers storefront helpers into one singleton. They turn product stock and sale fields into
 * labels and badge colours, and turn price strings into currency text using store settings read
 * through AppPrefs. They also pick a default catalog sort, format dates, check connectivity, open
 * links in a Custom Tab and list the selectable languages. Price formatting goes through
 * parsePrice, then CurrencyFormatter rounding, then formatWithSeparator, so all three must agree
 * on how a number is written. The object also holds mutable fields (the pending texts,
 * isFirstLaunch, networkEvents) that any caller may read or write, and nothing here guards or
 * orders that access.
 */
package ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Html
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData

import app.belrenia.android.R
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.customerLanguage.CustomerLanguageModel
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.settings.SettingsData

import app.repository.AppPrefs
import app.util.ApiConstants

import utils.ViewUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

object ShopHelper {
    /**
     * The four pending strings start empty, and no method in this object reads or writes them;
     * other code shares them through the singleton.
     */
    var pendingMessage = ""
    var pendingTitle = ""
    var pendingSubtitle = ""
    var pendingFooter = ""

    init {
        // Allocated but never stored
        HashMap<String, String>()
        HashMap<String, String>()
    }

    /**
     * Starts true when the object is first loaded; no method here sets it to false.
     */
    var isFirstLaunch = true
    /**
     * Created with no initial value, so observers get nothing until some caller posts or sets a
     * value; isNetworkAvailable does not post to it.
     */
    val networkEvents = MutableLiveData<String>()

    /**
     * A banner of the older monetization settings, into [topView] or [bottomView] by [adPosition]. No ad network is in
     * this build, so no banner is loaded and [onComplete] runs at once.
     */
    fun adPrepare(
        activity: Activity, adUnitId: String?, adPosition: String?,
        topView: android.widget.LinearLayout, bottomView: android.widget.LinearLayout, onComplete: () -> Unit
    ) {
        ViewUtils.log(activity.javaClass.simpleName, "No banner for $adUnitId at $adPosition: no ad network in this build")
        // Runs synchronously on the caller's thread, unlike init, which hands its callback to
        // runOnUiThread.
        onComplete()
    }
    /**
     * The in-memory ApiConstants pair is set before anything is persisted, so requests made right
     * after this call already use it. The stored consentData and multiSite entries are then
     * dropped, and MergeAppName is removed and rewritten, so it ends as siteName.
     */
    fun saveCredentials(context: Context, clientId: String, clientSecret: String, siteName: String) {
        ApiConstants.clientId = clientId
        ApiConstants.clientSecret = clientSecret
        ViewModelUtils.saveString(context, "client_id", clientId)
        ViewModelUtils.saveString(context, "client_secret", clientSecret)
        ViewModelUtils.remove(context, "consentData")
        ViewModelUtils.remove(context, "multiSite")
        ViewModelUtils.remove(context, "MergeAppName")
        ViewModelUtils.saveString(context, "MergeAppName", siteName)
    }
    /**
     * US symbols fix grouping to ',' and the decimal point to '.', with up to ten fraction digits
     * and trailing zeros dropped. Every ',' is then replaced by separate. Float.toBigDecimal goes
     * through the float's shortest string, so 0.1f stays "0.1". Example: 1234.5f with " " gives
     * "1,234.5" and then "1 234.5".
     */
    fun formatWithSeparator(n: Float, separate: String): String {
        val formatted = DecimalFormat("#,##0.##########", DecimalFormatSymbols(Locale.US)).format(n.toBigDecimal())
        return formatted.replace(",", separate)
    }
    /**
     * Returns (label, available). The label is null only when manage_stock is not a Boolean.
     * woocommerceStockStatus picks how much of the quantity is shown for items in stock.
     */
    fun getStockStatusLabel(context: Context, details: Value, woocommerceStockStatus: String): Pair<String?, Boolean> {
        var stockStatusText: String? = null
        var status = false
        val manageStock = details.manage_stock
        // Checked by type, so a null or non-Boolean manage_stock skips every branch and the result
        // is (null, false).
        if (manageStock is Boolean) {
            val manageStockBoolean = manageStock
            if (manageStockBoolean == true) {
                if (details.stock_status == "instock") {
                    // "no_amount" shows a plain in-stock label with no count.
                    if (woocommerceStockStatus == "no_amount") {
                        stockStatusText = context.getString(R.string.in_stock)
                        status = true
                    } else if (woocommerceStockStatus == "low_amount") {
                        // "low_amount" shows the count only once the quantity has fallen to the
                        // low-stock threshold; with no threshold it is a plain in-stock label.
                        if (details.low_stock_amount != null) {
                            val lowStockAmount = details.low_stock_amount
                            val lowAmount = when (lowStockAmount) {
                                is Int -> lowStockAmount.toDouble()
                                is String -> if (lowStockAmount.isNotEmpty()) lowStockAmount.toDouble() else 0.0
                                else -> 0.0
                            }
                            // Example: threshold "5" and stock_quantity 3 gives 5.0 >= 3, so
                            // only_in_stock with 3. With quantity 8 the label is plain in_stock.
                            if (lowAmount >= details.stock_quantity) {
                                status = true
                                stockStatusText = context.getString(R.string.only_in_stock, details.stock_quantity)
                            } else {
                                stockStatusText = context.getString(R.string.in_stock)
                                status = true
                            }
                        } else {
                            stockStatusText = context.getString(R.string.in_stock)
                            status = true
                        }
                    } else {
                        // Any other mode, including an empty one, shows number_in_stock with the
                        // quantity.
                        stockStatusText = context.getString(R.string.number_in_stock, details.stock_quantity)
                        status = true
                    }
                } else if (details.stock_status == "outofstock") {
                    status = false
                    stockStatusText = context.getString(R.string.out_of_stock)
                } else {
                    // A stock status that is neither instock nor outofstock counts as available
                    // only when backorders is "notify"; otherwise the label is empty and the
                    // status false.
                    if (details.backorders == "notify") {
                        stockStatusText = context.getString(R.string.back_order)
                        status = true
                    } else {
                        stockStatusText = ""
                        status = false
                    }
                }
            } else {
                // With stock not managed, only outofstock gets a label. Every other status,
                // instock included, returns an empty label with status false.
                if (details.stock_status == "outofstock") {
                    status = false
                    stockStatusText = context.getString(R.string.out_of_stock)
                } else {
                    stockStatusText = ""
                    status = false
                }
            }
        }
        return Pair(stockStatusText, status)
    }
    /**
     * Legacy banner of a page at [adPosition] ("top" or "bottom"). The build has no ad network, so no banner is
     * placed and [onAdDone] runs at once.
     */
    fun init(activity: Activity, adUnitId: String?, adPosition: String?, top: ViewGroup, bottom: ViewGroup, onAdDone: () -> Unit) {
        // runOnUiThread runs the callback at once when called on the UI thread, and otherwise
        // queues it on that thread.
        activity.runOnUiThread { onAdDone() }
    }
    /**
     * True only when the active network's capabilities report a cellular, Wi-Fi or ethernet
     * transport. It checks only the transport, not whether the internet is reachable. Other
     * transports, missing capabilities or a missing service all fall through to false. Each
     * outcome prints a marker line to standard output.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm?.let {
            val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
           if (activeNetwork != null) {
               when {
                   activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                       println("******************************NETWORK CELLULAR*************************************")
                       return true
                   }
                   activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                       println("******************************NETWORK WIFI*************************************")
                       return true
                   }
                   activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                       println("******************************NETWORK ETHERNET*************************************")
                       return true
                   }
               }
           }

        }
        println("******************************NETWORK DISCONNECTED*************************************")
        return false
    }
    /**
     * Null or empty input returns "" without parsing. Both formatters use the default locale and
     * time zone.
     */
    fun formatDate(dateStr: String?, datePattern: String): String {
        if (dateStr.isNullOrEmpty()) return ""

        val parser = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // parse(String) reads only as far as the pattern's seconds and ignores the rest, including
        // the +0000 put in place of Z, so the time is taken in the default zone. Input that does
        // not match the pattern throws ParseException.
        val date = parser.parse(dateStr.replace("Z", "+0000"))
        val formatter = java.text.SimpleDateFormat(datePattern)
        return date?.let { formatter.format(it) } ?: ""
    }
    /**
     * The pattern gives the day without a leading zero, the month abbreviated in the default
     * locale, and a four-digit year.
     */
    fun formatShortDate(dateStr: String?): String = formatDate(dateStr, "d MMM yyyy")

    /**
     * Reads the currency symbol from AppPrefs default data, creating AppPrefs.instance first if it
     * is null. Settings are read even when priceString is empty.
     */
    fun parsePrice(context: Context, priceString: String): Float {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val appDatadata = AppPrefs.instance!!.getDefaultData(context)
        val currencySymbol = appDatadata.currency_symbol
        // Decodes HTML entities so the symbol matches the text shown in prices. For example,
        // &euro; becomes €. A null symbol becomes "", and removing "" leaves the string unchanged.
        val currencySymbolStripped =
            Html.fromHtml(if (currencySymbol != null) currencySymbol else "", Html.FROM_HTML_MODE_LEGACY)
                .toString()

        if (priceString.isEmpty())
        {
            return 0.0f
        }
        // Strips the symbol and every '-' and '+', so "-$12.50" with symbol "$" becomes "12.50"
        // and then 12.5f, and negatives come back positive. Any other leftover text, such as
        // "1,200", makes toFloat throw NumberFormatException.
        val cleanPrice = priceString.replace(currencySymbolStripped, "").replace("-", "").replace("+", "")
        return cleanPrice.trim().toFloat()
    }
    /**
     * Formats price using store settings. The decimals setting chooses the rounding, and the
     * thousand and decimal separator settings are applied. When the decimals setting is absent,
     * price is returned unchanged.
     */
    fun formatPriceWithCurrency(context: Context, price: String): String {
        var priceString1 = price
        val priceFloat = parsePrice(context, priceString1)

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val appDatadata = AppPrefs.instance!!.getDefaultData(context)
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs()
        }
        val propertyList = AppPrefs.instance!!.getSettingsData(context)

        // Keeps every entry with this id, but only the first is read below. decPoint is null when
        // propertyList is null.
        val decPoint = propertyList
            ?.filterTo(ArrayList()) { it.id == "woocommerce_price_num_decimals" }

        // Evaluated before decPoint is checked, so a null settings list, or no thousand-separator
        // entry, throws here even when no decimals setting exists.
        val thousandSep = Html.fromHtml(
            (propertyList?.filterTo(ArrayList()) { it.id == "woocommerce_price_thousand_sep" })!!
            .get(0).value.toString(), Html.FROM_HTML_MODE_COMPACT
        ).toString()

        // A missing decimal-separator entry makes get(0) throw IndexOutOfBoundsException.
        val decimalSep = Html.fromHtml(
            propertyList!!.filterTo(ArrayList()) { it.id == "woocommerce_price_decimal_sep" }
                .get(0).value.toString(), Html.FROM_HTML_MODE_COMPACT
        ).toString()

        if (!decPoint.isNullOrEmpty()) {
            // formatWithSeparator prints whatever roundToDecimals returns without trailing zeros.
            // For example, with decimals "2" and thousand separator ",", the price "1234.5" is
            // shown as the symbol followed by "1,234.5".
            return when (decPoint.get(0).value.toString()) {
                "0" -> {
                    (Html.fromHtml(
                        appDatadata.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT
                    ).toString() + formatWithSeparator(
                        CurrencyFormatter.roundToDecimals(priceFloat, 0, decimalSep), thousandSep
                    ))
                }

                "1" -> {
                    // Unlike the "0" case, which decodes the symbol with Html.fromHtml directly,
                    // this case and the ones below build the symbol with
                    // CurrencyFormatter.formatSymbol.
                    val formatted = CurrencyFormatter.formatSymbol(
                        appDatadata.currency_symbol
                    ) + formatWithSeparator(
                        CurrencyFormatter.roundToDecimals(
                            priceFloat,
                            1,
                            decimalSep
                        ), thousandSep
                    )
                    formatted
                }

                "2" -> {
                    (CurrencyFormatter.formatSymbol(appDatadata.currency_symbol) + formatWithSeparator(
                        CurrencyFormatter.roundToDecimals(
                            priceFloat,
                            2,
                            decimalSep
                        ), thousandSep
                    ))
                }

                else -> {
                    // A non-numeric decimals setting falls back to 2 places. Any other integer,
                    // such as "3", is used as the place count directly.
                    if (decPoint.get(0).value.toString().toIntOrNull() == null) {
                        CurrencyFormatter.formatSymbol(appDatadata.currency_symbol) + formatWithSeparator(
                            CurrencyFormatter.roundToDecimals(
                                priceFloat,
                                2,
                                decimalSep
                            ), thousandSep
                        )
                    } else {
                        CurrencyFormatter.formatSymbol(appDatadata.currency_symbol) + formatWithSeparator(
                            CurrencyFormatter.roundToDecimals(
                                priceFloat,
                                decPoint.get(0).value.toString().toInt(),
                                decimalSep
                            ), thousandSep
                        )
                    }
                }
            }
        }
        // Reached only when the decimals setting is absent or empty; no currency symbol is added.
        return priceString1
    }
    /**
     * Returns (orderby, direction) from the first woocommerce_default_catalog_orderby entry. Null
     * settings, no entry, or an unknown value all give ("popularity", "desc").
     */
    fun getDefaultSortOrder(settings: SettingsData?): Pair<String, String> {
        var sortBy = "popularity"
        var sortDirection = "desc"
        if (settings != null) {
            val settingsData = settings.filterTo(ArrayList()) { it.id == "woocommerce_default_catalog_orderby" }

            if (settingsData.isNotEmpty()) {
                when (settingsData[0].value) {
                    "popularity" -> {
                        sortBy = "popularity"
                        sortDirection = "desc"
                    }
                    "menu_order" -> {
                        sortBy = "menu_order"
                        sortDirection = "desc"
                    }
                    "date" -> {
                        sortBy = "date"
                        sortDirection = "desc"
                    }
                    "price" -> {
                        sortBy = "price"
                        // Only "price" sorts ascending; "price-desc" is passed on as its own key
                        // with "desc".
                        sortDirection = "asc"
                    }
                    "rating" -> {
                        sortBy = "rating"
                        sortDirection = "desc"
                    }
                    "price-desc" -> {
                        sortBy = "price-desc"
                        sortDirection = "desc"
                    }
                    else -> {
                        sortBy = "popularity"
                        sortDirection = "desc"
                    }
                }
            }
        }
        return Pair(sortBy, sortDirection)
    }
    /**
     * Returns (percentage, background, text colour). All three stay "" unless the item is on sale
     * and the badge setting equals 1.
     */
    fun getDiscountBadgeStyle(item: Value, data: DefaultData): Triple<String?, String?, String?> {
        var discountPercentage: String? = ""
        var discountBgColor: String? = ""
        var discountTextColor: String? = ""
        if (item.on_sale) {
            // The !! throws when any link in the theme chain is null, but only for items on sale.
            if (data.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                // toInt truncates, so a discount of 33.7 becomes "33".
                discountPercentage = (item.ams_product_discount_percentage.toInt()).toString()
                if (data.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object == null) {
                    discountBgColor = data.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                    discountTextColor = data.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                } else {
                    // A colour object with a non-empty first colour wins over the plain colour
                    // strings. The plain strings are read with !! and throw when null.
                    if (!data.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors.isNullOrEmpty()) {
                        discountBgColor = data.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.get(0)?.hex!!
                        // Only the background object's colours are checked, and the text colour
                        // object's first hex is read with !!. A missing text colour object or
                        // colour list therefore throws.
                        discountTextColor = data.theme?.app_settings?.product_settings?.discount_badge_text_colour_object?.app_data?.colors?.get(0)?.hex!!
                    } else {
                        discountBgColor = data.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!;
                        discountTextColor = data.theme?.app_settings?.product_settings?.discount_badge_text_colour!!;
                    }
                }
            }
        }
       val discountBadgeStyles = Triple(discountPercentage, discountBgColor, discountTextColor)
        return discountBadgeStyles
    }

    /**
     * Returns (originalPrice, displayedPrice). originalPrice is filled only for items on sale.
     * Each price goes through CurrencyFormatter.formatPrice, and "0.00" is passed as its third
     * argument when the value is exactly "0.0".
     */
    fun getPriceDisplay(
        details: Value,
        defaultData: DefaultData
    ): Pair<String, String> {
        var originalPrice = ""
        var displayedPrice = ""
        val salePrice = details.sale_price
        var regularPrice = details.regular_price
        val price = details.price
        var amsPriceToDisplay = details.ams_price_to_display
        val currencySymbol = defaultData.currency_symbol

        // Without any price the display price is ignored
        if (price.isNullOrEmpty() && salePrice.isNullOrEmpty() && regularPrice.isNullOrEmpty()) {
            amsPriceToDisplay = ""
        }

        // On sale, the display price is taken from the first non-empty of ams_price_to_display,
        // sale_price, regular_price and price.
        if (details.on_sale) {
            if (!amsPriceToDisplay.isNullOrEmpty()) {
                displayedPrice =
                    if (amsPriceToDisplay == "0.0") CurrencyFormatter.formatPrice(amsPriceToDisplay, currencySymbol, "0.00") else CurrencyFormatter.formatPrice(amsPriceToDisplay, currencySymbol, amsPriceToDisplay)
            } else if (!salePrice.isNullOrEmpty()) {
                displayedPrice =
                    if (salePrice == "0.0") CurrencyFormatter.formatPrice(salePrice, currencySymbol, "0.00") else CurrencyFormatter.formatPrice(salePrice, currencySymbol, salePrice)
            } else if (!regularPrice.isNullOrEmpty()) {
                displayedPrice = CurrencyFormatter.formatPrice(regularPrice, currencySymbol, regularPrice)
            } else if (!price.isNullOrEmpty()) {
                displayedPrice = CurrencyFormatter.formatPrice(price, currencySymbol, price)
            } else {
                // Reached when an item is on sale with every price field empty; displayedPrice
                // stays empty.
                print("Logic is wrong")
            }

            // Scales the regular price by regular/sale, so the struck price keeps the same ratio
            // to the displayed price. Example: regular "20", sale "10", display "15" gives a ratio
            // of 2.0 and regularPrice "30.0". The step is skipped when the parsed sale price is
            // 0.0.
            if (!amsPriceToDisplay.isNullOrEmpty() && !regularPrice.isNullOrEmpty()) {
                if (CurrencyFormatter.parseAmount(salePrice) != 0.0) {
                    val ams_profit =
                        CurrencyFormatter.parseAmount(regularPrice) / CurrencyFormatter.parseAmount(salePrice)
                    regularPrice = (CurrencyFormatter.parseAmount(amsPriceToDisplay) * ams_profit).toString()
                }
            }

            if (!regularPrice.isNullOrEmpty()) {
                originalPrice =
                    if (regularPrice == "0.0") CurrencyFormatter.formatPrice(regularPrice, currencySymbol, "0.00") else CurrencyFormatter.formatPrice(regularPrice, currencySymbol, regularPrice)
            }
        } else {
            // Not on sale, only the display price or price is used; regular_price is ignored and
            // originalPrice stays "".
            if (!amsPriceToDisplay.isNullOrEmpty()) {
                displayedPrice =
                    if (amsPriceToDisplay == "0.0") CurrencyFormatter.formatPrice(amsPriceToDisplay, currencySymbol, "0.00") else CurrencyFormatter.formatPrice(amsPriceToDisplay, currencySymbol, amsPriceToDisplay)
            } else if (!price.isNullOrEmpty()) {
                displayedPrice =
                    if (price == "0.0") CurrencyFormatter.formatPrice(price, currencySymbol, "0.00") else CurrencyFormatter.formatPrice(price, currencySymbol, price)
            }
        }

        return Pair(originalPrice, displayedPrice)
    }



    /**
     * Builds a new list of 58 entries on each call, in the order added, so changes made by one
     * caller do not reach another.
     */
    fun buildLanguageList(): java.util.ArrayList<CustomerLanguageModel> {
        val list = java.util.ArrayList<CustomerLanguageModel>()
        list.add(CustomerLanguageModel("Arabic", "عربي", "ar-ar", "ar"))
        list.add(CustomerLanguageModel("Afrikaans", "Afrikaans", "af-af", "af"))
        list.add(CustomerLanguageModel("Amharic", "አማርኛ", "am-am", "am"))
        list.add(CustomerLanguageModel("Bulgarian", "Български", "bg-bg", "bg_BG"))
        list.add(CustomerLanguageModel("Czech", "Čeština", "cs-cs", "cs_CZ"))
        list.add(CustomerLanguageModel("Finnish", "Suomi", "fi-fi", "fi"))
        list.add(CustomerLanguageModel("Croatian", "Hrvatski", "hr-hr", "hr"))
        list.add(CustomerLanguageModel("Indonesian", "Bahasa Indonesia", "in-in", "id_ID"))
        list.add(CustomerLanguageModel("Malay", "Bahasa Melayu", "ms-ms", "ms_MY"))
        list.add(CustomerLanguageModel("Swahili", "Kiswahili", "sw-sw", "sw"))
        list.add(CustomerLanguageModel("Zulu", "isiZulu", "zu-zu", "zul"))
        list.add(CustomerLanguageModel("Catalan", "Català", "ca-ca", "ca"))
        list.add(CustomerLanguageModel("Catalan (Balear)", "Català (Balear)", "ca-bal", "bal"))
        list.add(CustomerLanguageModel("Chinese (China)", "简体中文", "zh-cn", "zh_CN"))
        list.add(CustomerLanguageModel("Chinese (Hong Kong)", "香港中文版", "ab-bc", "zh_HK"))
        list.add(CustomerLanguageModel("Chinese (Taiwan)", "繁體中文", "ab", "zh_TW"))
        list.add(CustomerLanguageModel("Dutch", "Nederlands", "nl-nl", "nl_NL"))
        list.add(CustomerLanguageModel("Dutch (Belgium)", "Nederlands (België)", "nl-be", "nl_BE"))
        list.add(CustomerLanguageModel("Danish", "Dansk", "da-dk", "da_DK"))
        list.add(CustomerLanguageModel("English (Australia)", "English (Australia)", "en-au", "en_AU"))
        list.add(CustomerLanguageModel("English (Canada)", "English (Canada)", "en-ca", "en_CA"))
        list.add(CustomerLanguageModel("English (New Zealand)", "English (New Zealand)", "en-nz", "en_NZ"))
        list.add(CustomerLanguageModel("English (South Africa)", "English (South Africa)", "en-sa", "en_ZA"))
        list.add(CustomerLanguageModel("English (UK)", "English (UK)", "en-gb", "en_GB"))
        list.add(CustomerLanguageModel("English (United States)", "English (United States)", "en-us", "en"))
        list.add(CustomerLanguageModel("French (Belgium)", "Français de Belgique", "fr-be", "fr_BE"))
        list.add(CustomerLanguageModel("French (Canada)", "Français du Canada", "fr-ca", "fr_CA"))
        list.add(CustomerLanguageModel("French (France)", "Français", "fr-fr", "fr_FR"))
        list.add(CustomerLanguageModel("German", "Deutsch", "de-de", "de_DE"))
        list.add(CustomerLanguageModel("German (Switzerland)", "Deutsch (Schweiz)", "de-ch", "de_CH"))
        list.add(CustomerLanguageModel("Hebrew", "עִבְרִית", "iw-il", "he_IL"))
        list.add(CustomerLanguageModel("Hindi", "हिन्दी", "hi-in", "hi_IN"))
        list.add(CustomerLanguageModel("Spanish (Argentina)", "Español de Argentina", "es-ar", "es_AR"))
        list.add(CustomerLanguageModel("Italian", "Italiano", "it-it", "it_it"))
        list.add(CustomerLanguageModel("Japanese", "日本語", "ja", "ja"))
        list.add(CustomerLanguageModel("Korean", "한국어", "ko-kr", "ko_KR"))
        list.add(CustomerLanguageModel("Norwegian", "Norway", "no-no", "no"))
        list.add(CustomerLanguageModel("Polish", "Polskie", "pl-jp", "pl_pl"))
        list.add(CustomerLanguageModel("Persian", "فارسی", "fa-ir", "fa_IR"))
        list.add(CustomerLanguageModel("Persian (Afghanistan)", "فارسی (افغانستان)", "fa-af", "fa_AF"))
        list.add(CustomerLanguageModel("Portuguese (Brazil)", "Português do Brasil", "pt-br", "pt_BR"))
        list.add(CustomerLanguageModel("Portuguese (Portugal)", "Português", "pt-pt", "pt_PT"))
        list.add(CustomerLanguageModel("Russian", "Русский", "ru-ru", "ru_RU"))
        list.add(CustomerLanguageModel("Spanish (Chile)", "Español de Chile", "es-cl", "es_CL"))
        list.add(CustomerLanguageModel("Spanish (Colombia)", "Español de Colombia", "es-co", "es_CO"))
        list.add(CustomerLanguageModel("Spanish (Costa Rica)", "Español de Costa Rica", "es-cr", "es_CR"))
        list.add(CustomerLanguageModel("Spanish (Guatemala)", "Español de Guatemala", "es-gt", "es_GT"))
        list.add(CustomerLanguageModel("Spanish (Mexico)", "Español de México", "es-mx", "es_MX"))
        list.add(CustomerLanguageModel("Spanish (Peru)", "Español de Perú", "es-pe", "es_PE"))
        list.add(CustomerLanguageModel("Spanish (Puerto Rico)", "Español de Puerto Rico", "es-pr", "es_PR"))
        list.add(CustomerLanguageModel("Spanish (Spain)", "Español", "es", "es_ES"))
        list.add(CustomerLanguageModel("Spanish (Uruguay)", "Español de Uruguay", "es-uy", "es_UY"))
        list.add(CustomerLanguageModel("Spanish (Venezuela)", "Español de Venezuela", "es-ve", "es_VE"))
        list.add(CustomerLanguageModel("Swedish", "Svenska", "sv-se", "sv_SE"))
        list.add(CustomerLanguageModel("Swiss German", "Schwyzerdütsch", "gsw", "gsw"))
        list.add(CustomerLanguageModel("Thai", "ไทย", "th-th", "th"))
        list.add(CustomerLanguageModel("Turkish", "Türkçe", "tr-tr", "tr_TR"))
        list.add(CustomerLanguageModel("Vietnamese", "Tiếng Việt", "vi-vi", "vi"))





        return list
    }
    fun openUrl(context: Context, url: String) {
        // A Custom Tab with default options; no toolbar colour or other settings are applied.
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(context, url.toUri())
    }
    /**
     * True when at least one argument is non-empty. A blank " " counts as non-empty, and a call
     * with no arguments returns false.
     */
    fun anyNotEmpty(vararg strings: String): Boolean {
        return strings.any { it.isNotEmpty() }
    }
}
