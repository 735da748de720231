/*
 * Collects values into an ArrayList, one at a time or by spreading containers, then copies them
 * out to an array.
 */
package app.support

class ListBuilder {

    @JvmField
    val items: ArrayList<Any?>

    constructor() {
        items = ArrayList()
    }

    constructor(size: Int) {
        items = ArrayList(size)
    }

    fun add(o: Any?) {
        items.add(o)
    }

    /**
     * Null adds nothing and unsupported types throw. Branches are tried in order, so a Collection
     * takes addAll before the Iterable path, and an empty array is skipped.
     */
    fun addSpread(obj: Any?) {
        when (obj) {
            null -> {
            }
            is Array<*> -> {
                if (obj.isNotEmpty()) {
                    items.ensureCapacity(items.size + obj.size)
                    obj.forEach { o -> items.add(o) }
                }
            }
            is Collection<*> -> {
                items.addAll(obj)
            }
            is Iterable<*> -> {
                obj.forEach { o -> items.add(o) }
            }
            is Iterator<*> -> {
                while (obj.hasNext()) {
                    items.add(obj.next())
                }
            }
            else -> {
                throw UnsupportedOperationException("Don't know how to spread ${obj::class.java}")
            }
        }
    }

    fun removeLast(): Any? {
        // On an empty builder the index is -1 and removeAt throws IndexOutOfBoundsException.
        return items.removeAt(items.size - 1)
    }

    fun append(item: Any?) {
        items.add(item)
    }

    fun size(): Int {
        return items.size
    }

    fun toArray(destination: Array<Any?>): Array<Any?> {
        // Follows ArrayList.toArray: a destination that is too small is replaced by a new array.
        return items.toArray(destination)
    }

}
