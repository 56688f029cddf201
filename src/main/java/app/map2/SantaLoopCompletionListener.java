/*
 * Chains audio clips on the map fragment. Each time a clip finishes, it counts the completion,
 * releases the old player, creates the next player and starts it with a fresh copy of this
 * listener.
 */
package app.map2;

import android.media.MediaPlayer;

import com.dorvenia.planefinder.R;
import com.dorvenia.planefinder.ui.map.MapFragment;

public final class SantaLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MapFragment $fragment;

    public SantaLoopCompletionListener(MapFragment mapFragment) {
        this.$fragment = mapFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MapFragment mapFragment = this.$fragment;
        mapFragment.playbackPosition++;
        MediaPlayer mediaPlayer2 = mapFragment.santaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        // From a count of 0, the first and second completions replay santa_loop. The third reaches
        // 3, plays santa_loop_merry_xmas and resets the count to 0, so the cycle repeats.
        if (mapFragment.playbackPosition <= 2) {
            mapFragment.santaPlayer = MediaPlayer.create(mapFragment.requireContext(), R.raw.santa_loop);
        } else {
            mapFragment.santaPlayer = MediaPlayer.create(mapFragment.requireContext(), R.raw.santa_loop_merry_xmas);
            mapFragment.playbackPosition = 0;
        }
        // MediaPlayer.create returns null when it fails. In that case no listener is attached and
        // nothing starts, which ends the chain.
        MediaPlayer mediaPlayer3 = mapFragment.santaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.setOnCompletionListener(new SantaLoopCompletionListener(mapFragment));
        }
        MediaPlayer mediaPlayer4 = mapFragment.santaPlayer;
        if (mediaPlayer4 != null) {
            mediaPlayer4.start();
        }
    }
}
