/*
 * One-argument callback whose kind picks which captured target receives the argument, and how it
 * is cast; both branches return Unit.
 */
package app.map;

import app.camera.AnimationType;
import app.events.EventProducer;
import app.input.TextInputValue;
import app.text.TextInputHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsumerCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ConsumerCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Object obj2 = this.target;
        switch (i) {
            // Kind 0: the target is an EventProducer, and the argument is sent to it as an
            // AnimationType.
            case 0:
                ((EventProducer) obj2).send((AnimationType) obj);
                return Unit.INSTANCE;
            // Any other kind: the target is a TextInputHandler, updated with the argument as a
            // TextInputValue.
            default:
                ((TextInputHandler) obj2).update((TextInputValue) obj);
                return Unit.INSTANCE;
        }
    }
}
