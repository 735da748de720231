package helpers

/** A store setting that is on when it is 1. */
fun Int?.isValid() = this == 1

fun <T> Collection<T>?.isNotNullOrEmpty() = !isNullOrEmpty()
