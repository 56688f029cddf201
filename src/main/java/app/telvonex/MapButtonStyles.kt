/*
 * Restyles the map's floating action buttons. The location and toggle buttons get theme-resolved
 * tints and have their active state stored in the view tag. The 3D button swaps between an
 * animated progress drawable and a static icon.
 */
package app.telvonex

import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.util.TypedValue
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.ResourcesManager
import androidx.appcompat.content.res.AppCompatResources

fun styleLocationButton(view: FloatingActionButton, active: Boolean) {
    with(view) {
        val themeAttr = if (active) {
            R.attr.colorMapToggleActive
        } else {
            com.google.android.material.R.attr.colorOnBackground
        }

        val resId = if (active) {
            R.drawable.ic_location_on
        } else {
            R.drawable.ic_location_off
        }

        val value = TypedValue()
        // With resolveRefs true, references are followed to a final value, and value.data is then
        // used as a raw colour int.
        this.context.theme.resolveAttribute(themeAttr, value, true)
        imageTintList = ColorStateList.valueOf(value.data)

        this.setImageDrawable(AppCompatResources.getDrawable(context, resId))

        // Keeps the active state on the view so it can be read back later.
        tag = active
    }
}

fun setProgressIcon(view: FloatingActionButton, loading: Boolean) {
    with(view) {
        val resId = if (loading) {
            R.drawable.avd_progress_indeterminate_circular
        } else {
            R.drawable.ic_3d
        }

        // The animation is stopped before the drawable is replaced, because after setImageDrawable
        // the drawable property points to the new icon.
        if (!loading) {
            (drawable as? Animatable)?.stop()
        }

        setImageDrawable(AppCompatResources.getDrawable(context, resId))

        // Started after setting, so the newly set animated drawable is the one that runs.
        if (loading) {
            (drawable as? Animatable)?.start()
        }
    }
}

fun applyToggleTint(view: FloatingActionButton, active: Boolean) {
    with(view) {
        val bgAttr = if (active) {
            R.attr.colorMapToggleActive
        } else {
            R.attr.colorMapToggle
        }

        val value = TypedValue()
        this.context.theme.resolveAttribute(bgAttr, value, true)
        backgroundTintList = ColorStateList.valueOf(value.data)

        // Only light mode tells active from inactive for the icon colour; dark mode always uses
        // the inactive icon colour.
        val tintRes = if (!ResourcesManager.isDarkMode()) {
            when {
                active -> R.color.map_toggle_button_icon_active
                else -> R.color.map_toggle_button_icon
            }
        } else {
            R.color.map_toggle_button_icon
        }

        imageTintList = context.getColorStateList(tintRes)

        tag = active
    }
}
