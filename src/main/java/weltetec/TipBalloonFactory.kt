/*
 * Builds a feature tip's balloon as the initializer FeatureTip hands to lazy, so it runs once, on
 * the first read of balloon.value. It inflates a custom layout, styles the arrow and background,
 * ties the balloon to the fragment's view lifecycle, fills the title and body text, and wires the
 * close button through CloseClickHandler wrapped in CloseClickListener.
 */
package weltetec

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.dorvenia.planefinder.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.createBalloon

/** Creates the balloon shown to the user. */
class TipBalloonFactory(
    private val tip: FeatureTip,
    @StringRes private val titleRes: Int,
    @StringRes private val bodyRes: Int
) : () -> Balloon {

    override fun invoke(): Balloon {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = tip.fragment.requireContext()

        // viewLifecycleOwner throws IllegalStateException if the fragment has no view yet.
        val owner = tip.fragment.viewLifecycleOwner

        val onCloseClick = CloseClickHandler(tip)

        // Touches outside do not dismiss the balloon, so it stays until the close button,
        // dismissIfShowing or the owner's lifecycle ends it.
        val balloon = createBalloon(context) {
            setLayout(R.layout.view_feature_tip).
            setHeight(BalloonSizeSpec.WRAP).
            setMarginHorizontal(16).
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR).
            setArrowOrientation(ArrowOrientation.BOTTOM).
            setArrowSize(18).
            setArrowTopPadding(10).
            setCornerRadius(16f).

            setBackgroundColorResource(R.color.active).
            setBalloonAnimation(BalloonAnimation.FADE).

            setDismissWhenTouchOutside(false).
            setLifecycleOwner(owner).
            build()
        }

        // bind up the view contents in the balloon
        balloon.getContentView().findViewById<TextView>(R.id.title)!!.setText(titleRes)
        // Both text lookups use !!, so a layout without these ids fails here.
        balloon.getContentView().findViewById<TextView>(R.id.body)!!.setText(bodyRes)
        val button = balloon.getContentView().findViewById<ImageView>(R.id.closeButton)
        // The close button's clicks reach the tip through the handler created above.
        button!!.setOnClickListener(CloseClickListener(onCloseClick))

        return balloon
    }
}
