/*
 * Function0 that dispatches on kind. Kind 0 calls a Function2 with "itunes" and null, kind 1
 * returns a boxed float equal to the state's getDensity() times sh_2.a, and any other kind runs a
 * Function0.
 */
package app.devtools;

import app.ui.sh_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItunesAction implements Function0 {
    public final int kind;
    public final Object state;

    public ItunesAction(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.state;
        switch (i) {
            case 0:
                ((Function2) obj).invoke("itunes", null);
                return Unit.INSTANCE;
            case 1:
                {
                    x3.e_2 density = (x3.e_2) obj;
                    float size = sh_2.a;
                    // Only this branch returns a value other than Unit.
                    return density.getDensity() * size;
                }
            default:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
        }
    }
}
