/*
 * Creates nine shared composable lambdas once, when the class is first loaded. Each pairs a
 * content object with its own fixed integer key and a false flag. HeaderLambda, SelectorContent,
 * EmptyLambda and ButtonIconLambda receive the int arguments 2, 1, 1 and 1 as given. The remaining
 * contents are built with no arguments. Because the fields are static finals, every caller shares
 * the same instances.
 */
package app.screen;

import app.components.SelectorContent;
import airport.ui.ButtonIconLambda;
import app.list.EmptyLambda;
import app.ui.HeaderLambda;

import composable.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class ThemeLambdas {
    @NotNull
    public static final ComposableLambda headerLambda;
    @NotNull
    public static final ComposableLambda bodyLambda;
    @NotNull
    public static final ComposableLambda footerLambda;
    @NotNull
    public static final ComposableLambda emptyLambda;
    @NotNull
    public static final ComposableLambda loadingLambda;
    @NotNull
    public static final ComposableLambda errorLambda;
    @NotNull
    public static final ComposableLambda titleLambda;
    @NotNull
    public static final ComposableLambda actionLambda;
    @NotNull
    public static final ComposableLambda dividerLambda;

    static {
        // Each static final field must be assigned exactly once, and this block is where that
        // happens.
        HeaderLambda headerContent = new HeaderLambda(2);
        headerLambda = new ComposableLambda(761254722, false, headerContent);
        AircraftTypeRegistry bodyContent = new AircraftTypeRegistry();
        bodyLambda = new ComposableLambda(-126513536, false, bodyContent);
        SelectorContent footerContent = new SelectorContent(1);
        footerLambda = new ComposableLambda(351219330, false, footerContent);
        EmptyLambda emptyContent = new EmptyLambda(1);
        emptyLambda = new ComposableLambda(-1780349599, false, emptyContent);
        TileListener loadingContent = new TileListener();
        loadingLambda = new ComposableLambda(2095383887, false, loadingContent);
        ResetTooltipsAction errorContent = new ResetTooltipsAction();
        errorLambda = new ComposableLambda(-1514651343, false, errorContent);
        ComposableGuardLambda titleContent = new ComposableGuardLambda();
        titleLambda = new ComposableLambda(379968464, false, titleContent);
        ButtonIconLambda actionContent = new ButtonIconLambda(1);
        actionLambda = new ComposableLambda(-1302071709, false, actionContent);
        // dividerLambda wraps BottomBarContent, so it renders the filled Clear icon with no
        // content description.
        BottomBarContent dividerContent = new BottomBarContent();
        dividerLambda = new ComposableLambda(1347338868, false, dividerContent);
    }
}
