/*
 * Wraps a one-argument block in a class whose suspending invoke operator calls it.
 */
package com.dorvenia.planefinder.utils

class CollectOnceBlock(block: (Any?) -> Unit) {
    private val it = block
    suspend operator fun invoke(value: Any?) = it(null)
}
