package app.repository2

suspend fun ProductListRepository.getFilterList(id: String): FilterData {
    return apiInterface.getFilters(id, buildParams())
}
