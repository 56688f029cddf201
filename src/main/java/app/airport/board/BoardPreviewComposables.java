/*
 * Holds four static composable lambdas, each wrapping a content object from another package. They
 * are created once in the static initialiser and shared by every caller.
 */
package app.airport.board;

import org.jetbrains.annotations.NotNull;

import t1.ComposableLambda;

public final class BoardPreviewComposables {
    @NotNull
    public static final ComposableLambda leadingContent;
    @NotNull
    public static final ComposableLambda titleContent;
    @NotNull
    public static final ComposableLambda tabLabel;
    @NotNull
    public static final ComposableLambda trailingContent;

    static {
        // Every field is built the same way: a content object is created with a small integer
        // argument, then wrapped with its own fixed key and tracking set to false.
        lj.ComposeContentLambda contentLambda = new lj.ComposeContentLambda(1);
        leadingContent = new ComposableLambda(1847125351, false, contentLambda);
        explore.ComposeTitleLambda titleLambda = new explore.ComposeTitleLambda(2);
        titleContent = new ComposableLambda(-965620467, false, titleLambda);
        lj.ComposeSlotLambda slotLambda = new lj.ComposeSlotLambda(1);
        tabLabel = new ComposableLambda(522559860, false, slotLambda);
        explore.ComposeTabLambda tabLambda = new explore.ComposeTabLambda(2);
        trailingContent = new ComposableLambda(1186693899, false, tabLambda);
    }
}
