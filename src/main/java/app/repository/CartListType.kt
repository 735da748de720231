/*
 * Gson list-of-cart-items type token, used by addToCart and getCartProducts when parsing.
 */
package app.repository

import app.belrenia.android.network.models.cart.CartProductItem
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CartListType : TypeToken<ArrayList<CartProductItem?>?>()
