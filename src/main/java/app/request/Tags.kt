/*
 * Wraps a map keyed by class; EMPTY wraps an empty map.
 */
package app.request

public data class Tags(
    internal val tags: Map<Class<*>, Any>
) {

    public companion object {
        public val EMPTY: Tags = Tags(emptyMap())
    }
}
