/*
 * A one-method contract for objects that can be told to invalidate.
 */
package app.support

interface Invalidatable {

    fun invalidate()

}
