// Stand-in for the app builder's UI library (not served by any registry): one link of a custom
// page (a chip that opens its address).
package model

class PageItemDetail {
    var name: String? = null
    var url: String? = null
}
