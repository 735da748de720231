package app.belrenia.android.network.models.defaultData

class AppMonetizationData : ArrayList<AppMonetizationDataItem>()
