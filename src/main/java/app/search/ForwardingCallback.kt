/*
 * Wraps one of two targets behind a single-argument lambda. One is a function that receives
 * catalog items. The other is a waiter, which is completed with null when the callback fires,
 * whatever throwable is passed.
 */
package app.search

import catalog.CatalogItem
import sync.Waiter

class ForwardingCallback : (Any?) -> Any? {

    /**
     * Set by the constructor that was used: 0 for the function form, 1 for the waiter form.
     */
    val kind: Int

    val target: Any?

    constructor(function: Function1<*, *>?) {
        this.kind = 0
        this.target = function
    }

    constructor(waiter: Waiter?, slot: Waiter.Slot?) {
        this.kind = 1
        this.target = waiter
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val target = this.target
        return when (kind) {
            0 -> {
                val function = target as Function1<Any?, Any?>
                val item = o as CatalogItem
                function.invoke(item)
                Unit
            }
            else -> {
                val waiter = target as Waiter
                // The throwable is only type-checked; a non-null value of another type throws
                // ClassCastException before the waiter completes.
                o as Throwable?
                waiter.complete(null)
                Unit
            }
        }
    }
}
