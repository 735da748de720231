package app.belrenia.android.network.models.countries

class CountryData : ArrayList<CountryDataItem>()
