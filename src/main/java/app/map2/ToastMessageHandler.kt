/*
 * Resolves a string resource id through the fragment and shows the text with the activity view
 * model's showMessage.
 */
package app.map2

import com.dorvenia.planefinder.ui.map.MapFragment

public class ToastMessageHandler constructor(
    private val fragment: MapFragment,
) : Function1<Int, Unit> {
    public override fun invoke(stringRes: Int) {
        fragment.activityViewModel.showMessage(message = fragment.getString(stringRes))
    }
}
