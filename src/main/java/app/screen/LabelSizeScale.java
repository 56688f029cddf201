/*
 * Maps a float size to a float, reading the scale factor from the application preferences on every
 * call instead of keeping it.
 */
package app.screen;

import com.dorvenia.planefinder.PlaneFinderApplication;

import kotlin.jvm.functions.Function1;

public final class LabelSizeScale implements Function1 {
    @Override
    public final Object invoke(Object o) {
        float floatValue = (Float) o;
        // only sizes above 12 follow the user's scale setting
        if (floatValue > 12.0F) {
            // For example, 14 with a factor of 1.5 gives 21, while exactly 12 stays 12.
            floatValue *= PlaneFinderApplication.Companion.preferences().scaleFactor();
        }
        return floatValue;
    }
}
