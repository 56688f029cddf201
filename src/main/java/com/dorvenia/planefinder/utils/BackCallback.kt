package com.dorvenia.planefinder.utils

/**
 * Built with true; only b() reaches onBack, and every backEvent given to c() is ignored.
 */
class BackCallback(
    private val onBack: () -> Unit,
) : d.d0_2(true) {
    override fun b() {
        onBack()
    }

    override fun c(backEvent: d.c_2) {
        // nothing
    }
}
