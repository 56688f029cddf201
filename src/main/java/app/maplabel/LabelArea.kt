package app.maplabel

import android.graphics.Point
import android.graphics.RectF

/**
 * Where a label was laid out on screen: its box, the length of the leader line under a floating
 * label, the screen point of its marker and the height of its text.
 */
class LabelArea(
    val area: RectF,
    val leaderLength: Int,
    val anchor: Point,
    val labelHeight: Int,
)
