/*
 * Inflates the playback map fragment's layout with the app theme and checks that its generated
 * binding holds the included sheet and the playback layer as the exact views found by id in the
 * inflated tree.
 */
package app.databinding.map

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The global playback map's layout (a `?ts=` link) opens with its marker preview sheet bound. */
@RunWith(RobolectricTestRunner::class)
class PlaybackLayoutTest {
    @Test
    fun thePlaybackLayoutOpensWithItsSheet() {
        // The theme wrapper lets themed attributes in the layout resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_PlaneFinder)

        val binding = FragmentMapPlaybackBinding.inflate(LayoutInflater.from(context))

        assertNotNull(binding.sheetBinding)
        // assertSame rather than equality, so the binding must hold the very same view instance.
        assertSame(binding.sheetBinding.root, binding.root.findViewById(R.id.sheet))
        assertSame(binding.playbackLayer, binding.root.findViewById(R.id.playback_layer))
    }
}
