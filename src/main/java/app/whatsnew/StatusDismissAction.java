/*
 * Permission button action built on the Accompanist permissions state. When enabled, it launches
 * the system permission request only while the status is PermissionStatus.Denied.
 */
package app.whatsnew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusDismissAction implements Function0 {
	public final boolean enabled;
	public final com.google.accompanist.permissions.PermissionState permissionState;

	public StatusDismissAction(boolean enabled, com.google.accompanist.permissions.PermissionState permissionState) {
		this.enabled = enabled;
		this.permissionState = permissionState;
	}

	@Override
	public final Object invoke() {
		// Does nothing when disabled or when the status is not a PermissionStatus.Denied.
		if (this.enabled) {
			com.google.accompanist.permissions.PermissionState state = this.permissionState;
			if (state.getStatus() instanceof com.google.accompanist.permissions.PermissionStatus.Denied) {
				// Nothing here waits for the outcome. The new status shows up through the
				// permission state, not through this return value.
				state.launchPermissionRequest();
			}
		}
		return Unit.INSTANCE;
	}
}
