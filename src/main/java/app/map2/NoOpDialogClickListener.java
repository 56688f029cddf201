/*
 * Dialog click listener whose onClick takes no action for any button or dialog.
 */
package app.map2;

import android.content.DialogInterface;

import com.dorvenia.planefinder.ui.map.MapFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] strArr = MapFragment.locationPermissions;
    }
}
