package app.whatsnew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusDismissAction implements Function0 {
	public final boolean enabled;
	public final ec.e_2 permissionState;

	public StatusDismissAction(boolean enabled, ec.e_2 permissionState) {
		this.enabled = enabled;
		this.permissionState = permissionState;
	}

	@Override
	public final Object invoke() {
		// Does nothing when disabled or when the status is not an a_2.
		if (this.enabled) {
			ec.e_2 state = this.permissionState;
			if (state.getStatus() instanceof ec.g_2.a_2) {
				state.a();
			}
		}
		return Unit.INSTANCE;
	}
}
