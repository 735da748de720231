package app.belrenia.android.network.models.variations

import app.belrenia.android.network.models.asyncDashboard.Value

class VariationsData : ArrayList<Value>()
