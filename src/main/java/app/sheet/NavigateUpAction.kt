/*
 * Navigates up with the given sheet's NavController, assigned in its onCreateView.
 */
package app.sheet

class NavigateUpAction(private val fragment: BottomSheetComposeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.navController.navigateUp()
    }
}
