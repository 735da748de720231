// Stand-in for the app builder's UI library (not served by any registry): one app of the
// builder account, as the my-apps view lists it.
package myapps

class AppItem {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var technology: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var baseUrl: String? = null
    var apiKey: String? = null
    var clientSession: String? = null
}
