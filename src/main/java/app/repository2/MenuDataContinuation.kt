package app.repository2

suspend fun MenuRepository.getMenuData(tableId: String, menuId: String): CustomMenuData {
    return api.getCustomMenu(tableId, buildParams(), menuId)
}
