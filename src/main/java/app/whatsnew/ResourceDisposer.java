/*
 * Effect cleanup that releases the ExoPlayer of each ConfigHolder in the given list when dispose
 * is called.
 */
package app.whatsnew;

import app.ui2.ConfigHolder;

import java.util.ArrayList;

import androidx.compose.runtime.DisposableEffectResult;

public final class ResourceDisposer implements DisposableEffectResult {
	public final ArrayList holders;

	public ResourceDisposer(ArrayList holders) {
		this.holders = holders;
	}

	@Override
	public final void dispose() {
		// Release every player that is still attached to a holder
		ArrayList holders = this.holders;
		// The size is read once before the loop, so holders appended while it runs are never
		// visited.
		int size = holders.size();
		int index = 0;
		while (index < size) {
			Object item = holders.get(index);
			index++;
			// Each element is cast to ConfigHolder, so an element of any other type throws
			// ClassCastException before later players are released.
			androidx.media3.exoplayer.ExoPlayer player = ((ConfigHolder) item).getPlayer();
			if (player != null) {
				player.release();
			}
		}
	}
}
