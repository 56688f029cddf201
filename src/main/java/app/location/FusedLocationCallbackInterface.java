/*
 * Binder interface for fused location results and a completion signal.
 */
package app.location;

import android.os.IInterface;

public interface FusedLocationCallbackInterface extends IInterface
{
	void onLocationResult(final FusedLocationProviderResult result);

	void onCompleted();
}
