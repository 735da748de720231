package app.belrenia.android.network.models.defaultData

import java.io.Serializable

class CustomMenuCategories : Serializable
