/*
 * Gson type token for recently viewed product lists, used by addRecentlyViewed.
 */
package app.repository

import app.belrenia.android.network.models.asyncDashboard.Value
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class RecentValueListType: TypeToken<ArrayList<Value?>?>()
