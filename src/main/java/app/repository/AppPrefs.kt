/*
 * Keeps app data as JSON strings in one private SharedPreferences file, "CMS_SHARED_PREFERENCES",
 * converting objects to text and back with Gson. Nearly all logic sits in the companion object;
 * the instance methods at the top forward to it, and getInstance hands out one lazily created
 * shared instance, which also holds in-memory state such as lastViewed. The cart under
 * "cart_products" is stored oldest first, but getCartProducts returns it newest first, so
 * removeFromCart and updateCartQuantity translate positions from that reversed order before
 * editing. Each write replaces the whole value for its key with apply(), which updates memory at
 * once and disk later.
 */
package app.repository

import utils.ViewUtils
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import app.belrenia.android.network.models.asyncDashboard.DashboardData
import app.belrenia.android.network.models.asyncDashboard.Value
import app.belrenia.android.network.models.authCookies.AuthCookiesData
import app.belrenia.android.network.models.cart.CartProductItem
import app.belrenia.android.network.models.checkoutFields.CheckoutFieldData
import app.belrenia.android.network.models.countries.CountryDataItem
import app.belrenia.android.network.models.defaultData.AppMonetizationData
import app.belrenia.android.network.models.defaultData.DefaultData
import app.belrenia.android.network.models.login.LoginData
import app.belrenia.android.network.models.settings.SettingsData
import app.belrenia.android.network.models.shipping.ShippingMethodResponse
import app.belrenia.android.network.models.userProfile.Billing
import app.belrenia.android.network.models.userProfile.Shipping
import app.belrenia.android.network.models.userProfile.UserProfileData
import app.pages.PageListValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AppPrefs {
    var names: ArrayList<String>? = null
    var ready = false
    var loaded = false

    /**
     * The product and attributes string last passed to addRecentlyViewed; it lives only in memory
     * on this instance and is never written to preferences.
     */
    var lastViewed: Pair<Value, String>? = null

    // the same settings called through an instance
    fun getDefaultData(context: Context) = Companion.getDefaultData(context)
    fun getSettingsData(context: Context) = Companion.getSettingsData(context)
    fun saveSettingsData(context: Context, json: String?) = Companion.saveSettingsData(context, json)
    fun getCartProducts(context: Context) = Companion.getCartProducts(context)
    fun getUserProfileData(context: Context) = Companion.getUserProfileData(context)
    fun saveUserProfileData(context: Context, json: String?) = Companion.saveUserProfileData(context, json)
    fun getLoginData(context: Context) = Companion.getLoginData(context)
    fun saveLoginData(context: Context, json: String?) = Companion.saveLoginData(context, json)
    fun getAuthCookies(context: Context) = Companion.getAuthCookies(context)
    fun saveAuthCookies(context: Context, json: String?) = Companion.saveAuthCookies(context, json)
    fun getLocalBillingData(context: Context) = Companion.getLocalBillingData(context)
    fun getLocalShippingData(context: Context) = Companion.getLocalShippingData(context)
    fun getAllCountries(context: Context) = Companion.getAllCountries(context)
    fun saveAllCountries(context: Context, data: MutableList<CountryDataItem>) = Companion.saveAllCountries(context, data)
    fun getBillingCountries(context: Context) = Companion.getBillingCountries(context)
    fun saveBillingCountries(context: Context, countries: ArrayList<CountryDataItem?>) = Companion.saveBillingCountries(context, countries)
    fun saveShippingCountries(context: Context, countries: ArrayList<CountryDataItem?>) = Companion.saveShippingCountries(context, countries)
    fun getRecentlyViewedProducts(context: Context) = Companion.getRecentlyViewedProducts(context)
    fun getDashboardData(context: Context) = Companion.getDashboardData(context)
    fun saveDashboardData(context: Context, dashboardData: DashboardData) = Companion.saveDashboardData(context, dashboardData)
    fun getAppMonetizationData(context: Context) = Companion.getAppMonetizationData(context)
    fun getShippingMethodResponse(context: Context) = Companion.getShippingMethodResponse(context)
    fun getCategoryChildList(context: Context) = Companion.getCategoryChildList(context)
    fun saveCheckoutFields(context: Context, checkoutFieldData: CheckoutFieldData) = Companion.saveCheckoutFields(context, checkoutFieldData)
    fun addToCart(context: Context, product: CartProductItem) = Companion.addToCart(context, product)
    fun removeFromCart(itemIndex: Int, context: Context) = Companion.removeFromCart(itemIndex, context)
    fun updateQuantityById(id: Int, context: Context, quantity: String) = Companion.updateQuantityById(id, context, quantity)

    /**
     * Opens the same file that every companion method reads and writes, so keys written through
     * either path are shared.
     */
    fun sharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * False until something stores true under "isLoggedIn"; no method in this class writes that
     * key.
     */
    fun isUserLoggedIn(context: Context) = sharedPreferences(context).getBoolean("isLoggedIn", false)

    /**
     * Stores the JSON exactly as given; getCategoryChildList later parses it as an array of
     * PageListValue, so the caller must pass a JSON array.
     */
    fun setCategoryChildList(context: Context, categoryChildJsonData: String) {
        save(context, "category_child_list", categoryChildJsonData)
    }

    /**
     * Returns the raw Gson text written by saveCheckoutFields, or "" when nothing was saved;
     * callers parse it themselves.
     */
    fun getCheckoutFieldsData(context: Context): String =
        sharedPreferences(context).getString("checkout_fields_data", "").toString()

    /**
     * Reads the list written by saveShippingCountries. An absent key gives a new empty list, and
     * entries may be null because the type token allows null items.
     */
    fun getAllShippingCountries(context: Context): MutableList<CountryDataItem> {
        val countriesJsonData = sharedPreferences(context).getString("shipping_countries", "").toString()
        if (countriesJsonData.isEmpty()) return mutableListOf()
        return Gson().fromJson(countriesJsonData, CountryListType().type)
    }

    companion object {

        @JvmField
        var instance: AppPrefs? = null

        var mInstance: AppPrefs?
            get() = instance
            set(value) { instance = value }

        /**
         * Creates the instance on first use and returns the same one afterwards; after
         * setInstance(null), the next call builds a fresh instance, so lastViewed and the other
         * in-memory fields start over.
         */
        fun getInstance(): AppPrefs = InstanceHolder.getInstance()

        /**
         * Replaces or clears the shared instance that getInstance returns.
         */
        fun setInstance(appPrefs: AppPrefs?) {
            instance = appPrefs
        }

        /**
         * Holds the lazy creation used by getInstance; it reads and writes the same instance field
         * as setInstance.
         */
        object InstanceHolder{
            fun getInstance(): AppPrefs{
                if (instance == null) {
                    instance = AppPrefs()
                }
                return instance!!
            }
        }

        /**
         * This method and the three after it each store a search history list as a JSON array
         * under its own key, overwriting the previous list.
         */
        fun saveCustomSearch(context: Context, arrayList: ArrayList<String>) {
            var json = Gson()
                .toJson(arrayList)
            save(context, "customSearch", json)
        }

        fun savePageSearch(context: Context, arrayList: ArrayList<String>) {
            var json = Gson()
                .toJson(arrayList)
            save(context, "pageSearch", json)
        }

        fun savePostSearch(context: Context, arrayList: ArrayList<String>) {
            var json = Gson()
                .toJson(arrayList)
            save(context, "postSearch", json)
        }

        fun saveProductSearch(context: Context, arrayList: ArrayList<String>) {
            var json = Gson()
                .toJson(arrayList)
            save(context, "productSearch", json)
        }

        /**
         * Returns null when no monetization data was stored; otherwise parses the whole JSON
         * object.
         */
        fun getAppMonetizationData(context: Context): AppMonetizationData? {
            var adsJsonData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("app_monetization_data", "")
                .toString()

            if (adsJsonData.isEmpty()) {
                return null
            }

            return Gson()
                .fromJson(
                    adsJsonData,
                    AppMonetizationData::class.java
                )
        }

        fun saveDefaultData(context: Context, defaultJsonData: String?) {
            save(context, "default_data", defaultJsonData)
        }

        /**
         * Never returns null: with nothing stored it parses "{}", which gives a DefaultData with
         * no fields set from JSON, so callers get an empty object instead of null.
         */
        fun getDefaultData(context: Context): DefaultData {
            var defaultJsonData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("default_data", "")
                .toString()

            return Gson()
                .fromJson(
                    defaultJsonData.ifEmpty { "{}" },
                    DefaultData::class.java
                )
        }

        /** The stored default data, or null before any was stored (a first start offline). */
        fun getDefaultDataOrNull(context: Context): DefaultData? = Gson().fromJson(
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("default_data", ""),
            DefaultData::class.java
        )

        fun saveLoginData(context: Context, loginJsonData: String?) {
            save(context, "login_data", loginJsonData)
        }

        /**
         * getString yields the "" default when nothing is stored, and Gson's fromJson returns null
         * for empty input, so this returns null in that case; getUserProfileData and
         * getAuthCookies behave the same way.
         */
        fun getLoginData(context: Context): LoginData? {
            var loginJsonData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("login_data", "")
                .toString()

            return Gson()
                .fromJson(
                    loginJsonData,
                    LoginData::class.java
                )
        }

        /**
         * Yields an empty list when nothing was stored; otherwise expects the JSON array that
         * setCategoryChildList wrote.
         */
        fun getCategoryChildList(context: Context): MutableList<PageListValue> {
            var categoryChildJsonData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("category_child_list", "")
                .toString()

            var categoryList: MutableList<PageListValue> = mutableListOf()
            if (!categoryChildJsonData.isNullOrEmpty()) {
                categoryList = Gson()
                    .fromJson(
                        categoryChildJsonData,
                        object : TypeToken<ArrayList<PageListValue>>() {}.type
                    )
            }

            return categoryList
        }

        /**
         * Reads what saveAllCountries wrote; an absent key gives a new empty list.
         */
        fun getAllCountries(context: Context): MutableList<CountryDataItem> {
            var countriesJsonData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("all_countries", "")
                .toString()

            var countriesList: MutableList<CountryDataItem> = mutableListOf()
            if (!countriesJsonData.isNullOrEmpty()) {
                countriesList = Gson()
                    .fromJson(
                        countriesJsonData,
                        CountryListType().type
                    )
            }

            return countriesList
        }

        fun saveUserProfileData(context: Context, loginJsonData: String?) {
            save(context, "user_profile_data", loginJsonData)
        }

        fun getUserProfileData(context: Context): UserProfileData? {
            var userProfileData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("user_profile_data", "")
                .toString()

            return Gson()
                .fromJson(
                    userProfileData,
                    UserProfileData::class.java
                )
        }

        fun getAuthCookies(context: Context): AuthCookiesData? {
            var authCookies = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("auth_cookies", "")
                .toString()

            return Gson()
                .fromJson(
                    authCookies,
                    AuthCookiesData::class.java
                )
        }

        /**
         * Null or empty input deletes the key instead of writing "", so getAuthCookies then finds
         * the "" default and returns null.
         */
        fun saveAuthCookies(context: Context, authCookies: String?) {

            if (authCookies.isNullOrEmpty()) {
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .edit()
                    .remove("auth_cookies")
                    .apply()
            } else {
                save(context, "auth_cookies", authCookies)
            }
        }

        /**
         * Returns null when nothing was saved; otherwise parses the Billing JSON written by
         * saveLocalBillingData.
         */
        fun getLocalBillingData(context: Context): Billing? {
            var billingData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("local_billing_data", "")
                .toString()

            if (billingData.isEmpty()) {
                return null
            }

            return Gson()
                .fromJson(
                    billingData,
                    Billing::class.java
                )
        }

        /**
         * Stores the Gson form of the Billing object, replacing any earlier copy.
         */
        fun saveLocalBillingData(context: Context, billing: Billing) {
            val billingData = Gson().toJson(billing)

            save(context, "local_billing_data", billingData)
        }

        /**
         * Works like getLocalBillingData, but for the "local_shipping_data" key and the Shipping
         * type.
         */
        fun getLocalShippingData(context: Context): Shipping? {
            var billingData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("local_shipping_data", "")
                .toString()

            if (billingData.isEmpty()) {
                return null
            }

            return Gson()
                .fromJson(
                    billingData,
                    Shipping::class.java
                )
        }

        @JvmStatic
        fun saveLocalShippingData(context: Context, shipping: Shipping) {
            val shippingData = Gson().toJson(shipping)

            save(context, "local_shipping_data", shippingData)
        }

        fun saveSettingsData(context: Context, settingsJsonData: String?) {
            save(context, "settings_data", settingsJsonData)
        }

        /**
         * Returns null when no settings were saved, rather than an empty object as getDefaultData
         * does.
         */
        fun getSettingsData(context: Context): SettingsData? {

            var settingsJsonData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("settings_data", "")
                .toString()

            if (settingsJsonData.isEmpty()) {
                return null
            }

            return Gson()
                .fromJson(
                    settingsJsonData,
                    SettingsData::class.java
                )
        }

        /**
         * Serializes the whole dashboard object, replacing any earlier copy; getDashboardData
         * parses it back.
         */
        fun saveDashboardData(context: Context, dashboardData: DashboardData) {
            val dashboardDataValue = Gson().toJson(dashboardData)
            save(context, "dashboard_data", dashboardDataValue)
        }

        /**
         * Null when nothing is stored under "shipping_method_response"; otherwise parses the
         * stored object.
         */
        fun getShippingMethodResponse(context: Context): ShippingMethodResponse? {
            var shippingMethodResponse = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("shipping_method_response", "")
                .toString()

            if (shippingMethodResponse.isEmpty()) {
                return null
            }

            return Gson()
                .fromJson(
                    shippingMethodResponse,
                    ShippingMethodResponse::class.java
                )
        }

        fun getDashboardData(context: Context): DashboardData? {
            var dashboardData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("dashboard_data", "")
                .toString()

            if (dashboardData.isEmpty()) {
                return null
            }

            return Gson()
                .fromJson(
                    dashboardData,
                    DashboardData::class.java
                )
        }

        /**
         * Shared writer for plain string keys. By the SharedPreferences contract, a null value
         * removes the key, so later reads fall back to their "" default.
         */
        private fun save(context: Context, key: String?, value: String?) {
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply()
        }

        /**
         * Adds a product to the stored cart. It merges the product into an existing entry when
         * name, id and attributes all match; otherwise the product goes to the end, so storage
         * runs oldest first.
         */
        fun addToCart(context: Context, product: CartProductItem) {
            val gson = Gson()

            val jsonString = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("cart_products", "")
                .toString()

            val cartArray: ArrayList<CartProductItem>

            // If the shared preference is empty
            if (jsonString.isEmpty()) {
                // create a new empty cart
                cartArray = ArrayList<CartProductItem>()

                // Add the product to the cart
                cartArray.add(product)

                // Store the updated cart as JSON in the shared preference
                val json = gson.toJson(cartArray)

                // First item: the new single-element list is written directly, and the method
                // ends.
                save(context, "cart_products", json)
            } else {
                // Set the cartArray with the value of the jsonString from shared preference
                val type = CartListType().type

                // Unreadable stored JSON is treated as an empty cart, and the write below then
                // replaces the stored value.
                cartArray = try {
                    gson.fromJson<ArrayList<CartProductItem>>(jsonString, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }

                // -1 means no matching entry; the loop stops at the first match, so only that
                // entry is merged.
                var itemIndex = -1
                for (i in cartArray.indices) {
                    // When comparing product names, don't compare trimmed versions
                    if (cartArray[i].name == product.name &&
                        cartArray[i].id == product.id &&
                        cartArray[i].attributes == product.attributes
                    ) {
                        itemIndex = i
                        break
                    }
                }

                // If the item is in the list, then increase its quantity
                // Else add to the list
                if (itemIndex >= 0) {
                    // Quantities are strings summed as integers; for example, stored "2" plus
                    // incoming "3" gives "5". A non-numeric quantity makes toInt throw here.
                    cartArray.get(itemIndex).quantity = (cartArray.get(itemIndex).quantity
                        .toInt() + product.quantity.toInt())
                        .toString()

                    // The merged entry takes the incoming prices, so the latest add decides the
                    // stored price and old price.
                    cartArray.get(itemIndex).price = product.price
                    cartArray.get(itemIndex).oldPrice = product.oldPrice
                } else {
                    // Appending keeps storage oldest first, which getCartProducts reverses when
                    // reading.
                    cartArray.add(product)
                }

                // Update the SharedPreferences with the updated cart data
                val json2 = gson.toJson(cartArray)
                val editor = context.getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .edit()

                editor.putString("cart_products", json2)
                editor.apply()
            }
        }

        /**
         * Returns the list in stored order, which addRecentlyViewed keeps newest first; both an
         * absent key and unreadable JSON give an empty list.
         */
        fun getRecentlyViewedProducts(context: Context): ArrayList<Value> {

            val gson = Gson()

            val jsonString = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("recently_viewed_products", "")
                .toString()

            ViewUtils.debugLog("PRODUCTS", jsonString)

            val ProductArray: ArrayList<Value>

            // If the shared preference is empty
            if (jsonString.isEmpty()) {
                // create a new empty ProductArray
                ProductArray = ArrayList<Value>()

            } else {
                // Set the ProductArray with the value of the jsonString from shared preference
                val type = ValueListType().type

                try {
                    ProductArray = gson.fromJson<ArrayList<Value>>(jsonString, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ArrayList<Value>()
                }
            }

            return ProductArray
        }

        /**
         * Returns the cart newest first, the reverse of storage order; unreadable JSON gives an
         * empty list without changing what is stored.
         */
        fun getCartProducts(context: Context): ArrayList<CartProductItem> {
            val gson = Gson()

            val jsonString = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("cart_products", "")
                .toString()

            val cartArray: ArrayList<CartProductItem>

            // If the shared preference is empty
            if (jsonString.isEmpty()) {
                // create a new empty cart
                cartArray = ArrayList<CartProductItem>()

            } else {
                // Set the cartArray with the value of the jsonString from shared preference
                val type = CartListType().type

                try {
                    cartArray = gson.fromJson<ArrayList<CartProductItem>>(jsonString, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ArrayList<CartProductItem>()
                }
            }

            //If the list has one element in it
            //Return the list with the element
            if (cartArray.size == 1) {
                //The collection has one element so it is just
                //pointless to proceed to reverse it if it can
                return cartArray
            }

            //If the list has more than one element, reverse it and return it.
            if (cartArray.isNotEmpty() && cartArray.size != 1) {
                // The cast to ArrayList holds because Kotlin's reversed() copies into an ArrayList
                // when there is more than one element; for zero or one element it returns a
                // read-only list, which is why the single-element case returns early.
                return cartArray.reversed() as ArrayList<CartProductItem>
            }

            return cartArray
        }

        /**
         * itemIndex counts in getCartProducts order (newest first): the stored list is reversed,
         * the item removed, then reversed back. For stored [A, B, C], the read order is [C, B, A],
         * so index 0 removes C and [A, B] is stored.
         */
        fun removeFromCart(itemIndex: Int, context: Context) {
            val gson = Gson()

            val jsonString = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("cart_products", "")
                .toString()

            // Set the cartArray with the value of the jsonString from shared preference
            val type = CartRemoveListType().type

            var cartArray: ArrayList<CartProductItem> = try {
                gson.fromJson<ArrayList<CartProductItem>>(jsonString, type)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }

            //If the list has more than one element, reverse it
            //so the index follows the order of getCartProducts
            if (!(cartArray.isNullOrEmpty()) && cartArray.isNotEmpty() && cartArray.size != 1) {
                // Reversed only when the list has more than one element, for the same ArrayList
                // cast reason as in getCartProducts.
                cartArray = cartArray.reversed() as ArrayList<CartProductItem>
            }

            // Remove the product from the array
            try {
                // An index outside the list throws IndexOutOfBoundsException, which is caught
                // below; the cart is then written back unchanged.
                cartArray.removeAt(index = itemIndex)
            } catch (e: java.lang.Exception) {
                Toast.makeText(context, "Error removing product", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }

            // Store it back in its own order
            if (cartArray.size > 1) {
                // Restores oldest-first storage order; the size check again keeps the ArrayList
                // cast valid.
                cartArray = cartArray.reversed() as ArrayList<CartProductItem>
            }

            // Update the SharedPreferences with the updated cart data
            val json2 = gson.toJson(cartArray)

            val editor = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .edit()

            editor.putString("cart_products", json2)
            editor.apply()
        }

        /**
         * Sets the quantity of the item at a newest-first position by mapping it to stored index
         * size - 1 - position; with three items, position 0 edits stored index 2. Returns true
         * once written, and false when nothing is stored or an exception occurs, such as a
         * position past the end.
         */
        @JvmStatic
        fun updateCartQuantity(position: Int, context: Context, quantity: String): Boolean {
            val gson = Gson()

            val jsonString = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("cart_products", "")
                .toString()

            val cartArray: ArrayList<CartProductItem>

            // If the shared preference is empty
            if (jsonString.isEmpty()) {
                // Show toast message and return
                Toast.makeText(context, "Error updating quantity", Toast.LENGTH_SHORT).show()
                // Nothing stored: a toast reports the error, and false is returned without
                // writing.
                return false
            }

            try {
                // Set the cartArray with the value of the jsonString from shared preference
                val type = CartQuantityListType().type
                // Unreadable JSON becomes an empty list, so any non-negative position then fails
                // the lookup, and the method returns false.
                cartArray = try {
                    gson.fromJson<ArrayList<CartProductItem>>(jsonString, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }

                // Update the quantity of the item at the given index of getCartProducts (newest first)
                if (position >= 0) cartArray.get(cartArray.size - 1 - position).quantity = quantity

                // Update the SharedPreferences with the updated cart data
                val json2 = gson.toJson(cartArray)
                val editor = context.getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .edit()

                editor.putString("cart_products", json2)
                editor.apply()

                // A negative position skips the edit but still rewrites the cart and reaches this
                // true.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * Sets the quantity of the first stored entry with this id, ignoring name and attributes.
         * If several entries share the id, only the oldest stored one changes; with no match, the
         * cart is rewritten unchanged.
         */
        fun updateQuantityById(id: Int, context: Context, quantity: String) {
            val gson = Gson()

            val jsonString = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .getString("cart_products", "")
                .toString()

            val cartArray: ArrayList<CartProductItem>

            // If the shared preference is empty
            if (jsonString.isEmpty()) {
                // Show toast message and return
                Toast.makeText(context, "Error updating quantity", Toast.LENGTH_SHORT).show()
                // Nothing stored: a toast reports the error, and the method returns without
                // writing.
                return
            }

            // Set the cartArray with the value of the jsonString from shared preference
            val type = CartIdListType().type

            cartArray = try {
                gson.fromJson<ArrayList<CartProductItem>>(jsonString, type)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }

            var position = -1
            for (i in cartArray.indices) {
                if (cartArray.get(i).id == id) {
                    position = i
                    break
                }
            }

            // Update the quantity of the item at the found index
            if (position >= 0) cartArray.get(position).quantity = quantity

            // Update the SharedPreferences with the updated cart data
            val json2 = gson.toJson(cartArray)
            val editor = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .edit()

            editor.putString("cart_products", json2)
            editor.apply()
        }

        /**
         * This and the save methods below each replace the entire list or object under their key
         * with its Gson JSON.
         */
        fun saveAllCountries(context: Context, data: MutableList<CountryDataItem>) {
            val countriesData = Gson().toJson(data)

            save(context, "all_countries", countriesData)
        }

        fun saveCheckoutFields(context: Context, checkoutFieldData: CheckoutFieldData) {
            val checkoutFieldsData = Gson().toJson(checkoutFieldData)

            save(context, "checkout_fields_data", checkoutFieldsData)
        }

        fun saveShippingCountries(context: Context, countries: ArrayList<CountryDataItem?>) {
            val countriesData = Gson().toJson(countries)

            save(context, "shipping_countries", countriesData)
        }

        fun saveBillingCountries(context: Context, countries: ArrayList<CountryDataItem?>) {
            val countriesData = Gson().toJson(countries)

            save(context, "billing_countries", countriesData)
        }

        /**
         * Reads what saveBillingCountries wrote; items may be null, matching the nullable list
         * that method accepts.
         */
        fun getBillingCountries(context: Context): MutableList<CountryDataItem?> {
            var billingCountriesJsonData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("billing_countries", "")
                .toString()

            var countriesList: MutableList<CountryDataItem?> = mutableListOf()
            if (!billingCountriesJsonData.isNullOrEmpty()) {
                countriesList = Gson()
                    .fromJson(
                        billingCountriesJsonData,
                        CountryListType().type
                    )
            }

            return countriesList
        }

        /**
         * True only when every link in the settings chain is present and the value converts to 1;
         * a null anywhere makes the comparison null == 1, which is false.
         */
        fun isWebViewInterfaceEnabled(defaultData: DefaultData): Boolean {
            return defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.toInt() == 1
        }
    }

    /**
     * Records a viewed product both in lastViewed and at the front of the stored list, so the list
     * runs newest first. Unlike the companion methods, this one needs an instance, such as the one
     * from getInstance.
     */
    fun addRecentlyViewed(context: Context, product: Value, attributes: String) {

        lastViewed = Pair(product, attributes)

        val gson = Gson()

        val jsonString = context.getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
            .getString("recently_viewed_products", "")
            .toString()

        val ProductArray: ArrayList<Value>

        // If the shared preference is empty
        if (jsonString.isEmpty()) {
            // create a new empty ProductArray
            ProductArray = ArrayList<Value>()

            // Add the product to the ProductArray
            ProductArray.add(product)

            // Store the updated ProductArray as JSON in the shared preference
            val json = gson.toJson(ProductArray)

            save(context, "recently_viewed_products", json)
        } else {
            // Set the ProductArray with the value of the jsonString from shared preference
            val type = RecentValueListType().type

            // Unreadable JSON starts a fresh list, which then overwrites the stored value.
            ProductArray = try {
                gson.fromJson<ArrayList<Value>>(jsonString, type)
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }

            //if the same product is already present in the recentlyViewed list already, then this will remove it to prevent duplicate entries.
            ProductArray.removeAll {
                // Removes the same product, its variations (entries whose parent_id is this id)
                // and its parent (the entry whose id is this parent_id). For example, with stored
                // [5, 7 with parent 5], viewing 8 with parent 5 drops 5, keeps sibling 7, and
                // stores [8, 7].
                it.id == product.id || (it.parent_id != null && it.parent_id == product.id) || it.id == product.parent_id
            }

            // Index 0 keeps the newest view first, which is the order getRecentlyViewedProducts
            // returns.
            ProductArray.add(0, product)

            // Update the SharedPreferences with the updated ProductArray data
            val json2 = gson.toJson(ProductArray)
            val editor = context.getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            )
                .edit()

            editor.putString("recently_viewed_products", json2)
            editor.apply()
        }
    }
}
