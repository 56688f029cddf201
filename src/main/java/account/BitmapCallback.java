/*
 * Dispatches on id. With 0 the argument is stored as a Bitmap in target's value. Any other id
 * casts target to GestureNode and the argument to f2.d_2, then hands a new
 * GestureHandler.PointerTask built from both, plus ownerActivity.T1(), to mp.f_2.c.
 */
package account;

import android.graphics.Bitmap;

import gestures.GestureHandler;
import gestures.GestureNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class BitmapCallback implements Function1 {
    public final int id;
    public final Object target;

    public BitmapCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        // target must match id. A mismatched pair throws ClassCastException at the cast.
        switch (this.id) {
            case 0:
                ((w1_2) this.target).setValue((Bitmap) obj);
                return Unit.INSTANCE;
            default:
                GestureNode ownerActivity = (GestureNode) this.target;
                f2.d_2 position = (f2.d_2) obj;
                mp.f_2.c(ownerActivity.T1(), null, null, new GestureHandler.PointerTask(ownerActivity, position, null), 3);
                return Unit.INSTANCE;
        }
    }
}
