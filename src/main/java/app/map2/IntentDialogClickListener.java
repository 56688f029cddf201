/*
 * Dialog button listener that starts the activity for an intent captured at construction, using
 * the map fragment to launch it.
 */
package app.map2;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvenia.planefinder.ui.map.MapFragment;

public final class IntentDialogClickListener implements DialogInterface.OnClickListener {
    public final MapFragment this$0;
    public final Intent val$finalIntent;

    public IntentDialogClickListener(MapFragment mapFragment, Intent intent) {
        this.this$0 = mapFragment;
        this.val$finalIntent = intent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] strArr = MapFragment.locationPermissions;
        // The button index is not consulted, so any button wired to this listener launches the
        // same intent.
        this.this$0.startActivity(this.val$finalIntent);
    }
}
