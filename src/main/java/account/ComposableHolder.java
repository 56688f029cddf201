/*
 * Creates one static t1.f_2 around a new DefaultContent, with a fixed integer and false, once when
 * the class is initialized.
 */
package account;

import org.jetbrains.annotations.NotNull;

public final class ComposableHolder {
    @NotNull
    public static final t1.f_2 composable;

    static {
        DefaultContent content = new DefaultContent();
        composable = new t1.f_2(1671919929, false, content);
    }
}
