/*
 * Replays a title, an enabled flag, a click callback, a modifier and content into
 * AircraftDetailsKt.unitToggleButton on every invoke.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledButtonLambda implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final t1.f_2 content;

    public TitledButtonLambda(String title, boolean enabled, Function0 onClick, Modifier modifier, t1.f_2 content, int i) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
    }

    /**
     * The fields are final, so a changed title or callback needs a new instance. 196615 is passed
     * through l1.z2_2.a, and the second argument must be a non-null Integer.
     */
    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        ((Integer) obj2).getClass();
        AircraftDetailsKt.unitToggleButton(title, enabled, onClick, modifier, content, composer, l1.z2_2.a(196615));
        return Unit.INSTANCE;
    }
}
