/*
 * A function object that writes each value it receives, including null, into the view model's
 * playback start-time state.
 */
package com.dorvenia.planefinder.ui.map

internal class SetSelectedLongFunction(private val viewModel: MapViewModel) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        viewModel.playbackStartTimeState.value = value
    }
}
