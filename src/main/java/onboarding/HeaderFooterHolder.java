package onboarding;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class HeaderFooterHolder {
    @NotNull
    public static final ComposableLambdaImpl headerContent;
    @NotNull
    public static final ComposableLambdaImpl footerContent;

    static {
        // Both ComposableLambdaImpl instances are created once, when this class is first loaded.
        headerContent = new ComposableLambdaImpl(-1312398742, false, new MaybeLaterLabel());
        footerContent = new ComposableLambdaImpl(-373093133, false, new ContinueButtonContent());
    }
}
