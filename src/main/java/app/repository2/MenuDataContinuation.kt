/*
 * When invoked, fetches the CustomMenu for tableId and menuId, using with(repository) so api and
 * buildParams resolve against it.
 */
package app.repository2

import app.belrenia.android.network.models.customMenu.CustomMenu

class MenuDataContinuation(private val repository: MenuRepository, private val tableId: String, private val menuId: String) : suspend () -> CustomMenu {
    override suspend fun invoke(): CustomMenu = with(repository) {
    api.getCustomMenu(tableId, buildParams(), menuId)
    }
}
