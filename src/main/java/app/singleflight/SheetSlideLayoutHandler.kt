/*
 * Picks one of three unrelated callbacks by kind, casting target and value per branch. Kind 0
 * shows or hides the playback sheet, using the sheet manager's isInitialized flag so the show and
 * hide animations run only on a real change. Kind 1 tests a code against country destinations, and
 * other kinds return the label of the indexed search result.
 */
package app.singleflight

import android.view.animation.LinearInterpolator
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackFragment
import com.dorvenia.planefinder.utils.SheetEdge
import com.dorvenia.planefinder.utils.fadeIn
import com.dorvenia.planefinder.utils.fadeOutSlide
import filter.matcher.DestinationType
import app.filters.ui.FilterState
import app.ui2.MetadataSearchResult

// kind 0 shows or hides the playback sheet, kind 1 checks a country code, any other kind reads a list entry
class SheetSlideLayoutHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(
        value: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val fragment = target as SingleFlightPlaybackFragment
                val sheetHidden = value as Boolean
                // Bottom padding equals the bottom system inset while the sheet is visible and 0
                // while it is hidden.
                fragment.binding.imageBackground.setPadding(
                    0,
                    0,
                    0,
                    if (sheetHidden) 0 else MainActivity.systemInsets.bottom
                )
                val sheetManager = fragment.sheetManager
                val binding = sheetManager.binding

                if (!sheetHidden) {
                    // Checking isInitialized first keeps a repeated false from restarting the
                    // fade-in; the flag is set only after the animations are started.
                    if (!sheetManager.isInitialized) {
                        binding.playbackSheet.fadeIn(
                            interpolator = LinearInterpolator(),
                            whenVisible = SheetShownAction(0, sheetManager)
                        )
                        sheetManager.animateMapTranslation(true)
                        sheetManager.animateSheetAlpha()
                        sheetManager.isInitialized = true
                    }
                } else if (sheetManager.isInitialized) {
                    // Hiding runs only if the sheet was shown, and clearing the flag afterwards
                    // lets the next show animate again.
                    binding.playbackSheet.fadeOutSlide(
                        sheetEdge = SheetEdge.BOTTOM,
                        interpolator = LinearInterpolator(),
                        actionOnEnd = SheetHiddenAction(0, sheetManager)
                    )
                    sheetManager.animateMapTranslation(true)
                    sheetManager.animateSheetAlpha()
                    sheetManager.isInitialized = false
                }
                return Unit
            }
            1 -> {
                val state = target as FilterState
                val code = value as String?
                val countryCodes: List<String?> = state.display
                    .filter { it.type == DestinationType.Country }
                    .map { it.identifier }
                // Only Country-type display entries count, and a null code matches a null
                // identifier.
                return countryCodes.contains(code)
            }
            else -> {
                val results = target as List<*>
                // value is an index into the results, so an out-of-range index throws.
                return (results[value as Int] as MetadataSearchResult).label
            }
        }
    }
}
