/*
 * Holds one shared ComposableLambdaImpl, built once at class load with a fixed key, whose body is
 * a MapFragmentDirections instance.
 */
package app.ui2;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class CloseDialogHolder {
    @NotNull
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(1915955180, false, new MapFragmentDirections());
}
