package app.belrenia.android.network.models.settings

class SettingsData : ArrayList<SettingsDataItem>()
