package com.dorvenia.planefinder.ui.shared.map

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dorvenia.planefinder.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The map's compass follows a rotate gesture: it turns against the heading, and once the map is
 * back at north with no tilt it fades out a second later.
 */
@RunWith(RobolectricTestRunner::class)
class CompassButtonTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        .apply { setTheme(R.style.Theme_PlaneFinder) }
    private val compass = CompassButton(activity, null).also { activity.setContentView(it) }

    @Test
    fun rotatesWithTheHeadingAndHidesBackAtNorth() {
        compass.updateRotation(90f, 0f)
        assertEquals(270f, compass.rotation, 0f)
        assertEquals(View.VISIBLE, compass.visibility)

        compass.updateRotation(0f, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        assertEquals(View.INVISIBLE, compass.visibility)
        assertEquals(CompassButton.INITIAL_ROTATION.toFloat(), compass.rotation, 0f)
    }

    @Test
    fun aTiltedMapKeepsTheCompassAtNorth() {
        compass.updateRotation(0f, 30f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        assertEquals(View.VISIBLE, compass.visibility)
    }
}
