/*
 * Dual action chosen by id. With 0 it sets a state target to null and returns Unit. Any other id
 * treats target as a t3.d_2, reads the packed value held in its field d, and returns either null
 * or a shader from createShader_uvyYCjk.
 */
package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l1.e4_2;
import androidx.compose.runtime.MutableState;

public final class ShaderAction implements Function0 {
    public final int id;
    public final Object target;

    public ShaderAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                ((w1_2) this.target).setValue(null);
                return Unit.INSTANCE;
            default:
                t3.d_2 span = (t3.d_2) this.target;
                // null is returned when the packed value equals the constant below or when
                // f2.j_2.f returns true for it. Otherwise span.a builds the shader from that
                // value.
                e4_2 size = span.d;
                // 9205357640488583168L is the packed unspecified size.
                return (((f2.j_2) size.getValue()).a == 9205357640488583168L || f2.j_2.f(((f2.j_2) size.getValue()).a)) ? null : span.a.createShader_uvyYCjk(((f2.j_2) size.getValue()).a);
        }
    }
}
