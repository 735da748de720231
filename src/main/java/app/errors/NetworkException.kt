package app.errors

/** Thrown by the paging sources when the first page cannot be loaded for want of a network. */
class NetworkException : Exception()
