package onboarding;

import org.jetbrains.annotations.NotNull;

import app.ui.speedmenu.ButtonContent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one ComposableLambdaImpl, built once at class load, that wraps ButtonContent(1).
 */
public final class ContentHolder {
    @NotNull
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(813260544, false, new ButtonContent(1));
}
