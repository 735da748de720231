package app.belrenia.android.network.models.asyncDashboard

class DashboardData : ArrayList<DashboardDataItem>()
