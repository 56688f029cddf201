package app.whatsnew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import z0.k2_2;

/**
 * One class serving two default suppliers, selected by kind at construction.
 */
public final class DefaultValueProvider implements Function0 {
	public final int kind;

	public DefaultValueProvider(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Kind 0 yields Unit, every other kind a fresh holder starting at zero
		switch (this.kind) {
		case 0:
			return Unit.INSTANCE;
		default:
			return new k2_2(0);
		}
	}
}
