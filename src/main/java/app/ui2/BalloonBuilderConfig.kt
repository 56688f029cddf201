/*
 * Applies a fixed Balloon tooltip setup as a plain (Balloon.Builder) -> Unit value: a centred
 * arrow aligned to the anchor, a box wrapped to its content, rounded corners, a fade animation and
 * the given colour. A non-null preferenceName goes to the builder and a null one is skipped. A
 * touch outside the balloon calls onOutsideTouch.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.setBackgroundColor

class BalloonBuilderConfig(
    val backgroundColor: Color,
    val preferenceName: String?,
    val onOutsideTouch: () -> Unit
) : (Balloon.Builder) -> Unit {

    override fun invoke(builder: Balloon.Builder) {
        builder.setArrowSize(10)
        builder.setArrowPosition(0.5f)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        // Int.MIN_VALUE lets the balloon wrap its content.
        builder.setWidth(Int.MIN_VALUE)
        builder.setHeight(Int.MIN_VALUE)
        builder.setPaddingRight(6)
        builder.setMarginHorizontal(4)
        builder.setCornerRadius(16f)
        builder.setBackgroundColor(backgroundColor)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        preferenceName?.let {
            builder.setPreferenceName(it)
        }
        builder.setOnBalloonOutsideTouchListener { _, _ -> onOutsideTouch() }
    }

}
