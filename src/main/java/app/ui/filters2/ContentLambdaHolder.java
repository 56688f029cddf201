/*
 * Holds two shared f_2 content values, created once when the class loads, that wrap the add-block
 * button body and the padded divider body.
 */
package app.ui.filters2;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class ContentLambdaHolder {
    @NotNull
    public static final f_2 primaryLambda;
    @NotNull
    public static final f_2 secondaryLambda;

    static {
        primaryLambda = new f_2(1023652312, false, new AddBlockButtonContent());
        secondaryLambda = new f_2(306778988, false, new PaddedDefaultContent());
    }
}
