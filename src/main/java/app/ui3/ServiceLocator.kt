package app.ui3

/**
 * A very simple service locator pattern
 */
object ServiceLocator {
    /**
     * Resolves the provider on every call; nothing is cached here.
     */
    fun getProvider(): ui.h_2 =
        sh.f_2.c().b(ui.p_2::class.java).c()
}
