/*
 * Settings callback that hands each LocationSettingsResult unchanged to a
 * LocationSettingsResultHolder.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsResult;

public final class ResultLocationSettingsCallback extends LocationSettingsCallbackBase {
    public final LocationSettingsResultHolder resultHolder;

    public ResultLocationSettingsCallback(LocationSettingsResultHolder locationSettingsResultHolder) {
        this.resultHolder = locationSettingsResultHolder;
    }

    @Override
    public final void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
        // There is no status check here, so failed results reach the holder as well.
        this.resultHolder.setResult(locationSettingsResult);
    }
}
