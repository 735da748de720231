/*
 * Gson type token for a list of countries whose entries may be null.
 */
package app.repository

import app.belrenia.android.network.models.countries.CountryDataItem
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CountryListType: TypeToken<ArrayList<CountryDataItem?>?>()
