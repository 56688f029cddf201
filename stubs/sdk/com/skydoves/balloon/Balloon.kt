// Stand-in for the Balloon tooltip library (com.skydoves:balloon), which the registry does not serve.
// Only the members the app calls: a popup window holding the tip's layout, shown above an anchor.
package com.skydoves.balloon

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

enum class ArrowOrientation { BOTTOM, TOP, START, END }

enum class ArrowPositionRules { ALIGN_BALLOON, ALIGN_ANCHOR }

enum class BalloonAnimation { NONE, ELASTIC, FADE, CIRCULAR, OVERSHOOT }

object BalloonSizeSpec {
    const val WRAP: Int = Int.MIN_VALUE
}

class Balloon private constructor(private val builder: Builder) : DefaultLifecycleObserver {

    private val root: FrameLayout = FrameLayout(builder.context)
    private val content: View
    private val popup: PopupWindow

    var isShowing: Boolean = false
        private set

    init {
        content = if (builder.layoutRes != 0) {
            LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false)
        } else {
            View(builder.context)
        }
        root.addView(content)
        root.background = GradientDrawable().apply {
            cornerRadius = builder.cornerRadius
            if (builder.backgroundColorRes != 0) setColor(builder.context.getColor(builder.backgroundColorRes))
        }
        val height = if (builder.height == BalloonSizeSpec.WRAP) ViewGroup.LayoutParams.WRAP_CONTENT else builder.height
        popup = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, height)
        popup.isOutsideTouchable = builder.dismissWhenTouchOutside
        popup.setOnDismissListener { isShowing = false }
        builder.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun getContentView(): View = content

    /** Shows the balloon above [anchor]. */
    fun showAlignTop(anchor: View, xOff: Int = 0, yOff: Int = 0) {
        if (isShowing || anchor.windowToken == null) return
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val x = location[0] + (anchor.width - root.measuredWidth) / 2 + xOff
        val y = location[1] - root.measuredHeight - builder.arrowSize + yOff
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        isShowing = true
    }

    fun dismiss() {
        if (isShowing) popup.dismiss()
        isShowing = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    class Builder(val context: Context) {
        internal var layoutRes = 0
        internal var height = BalloonSizeSpec.WRAP
        internal var marginHorizontal = 0
        internal var arrowPositionRules = ArrowPositionRules.ALIGN_BALLOON
        internal var arrowOrientation = ArrowOrientation.BOTTOM
        internal var arrowSize = 12
        internal var arrowTopPadding = 0
        internal var cornerRadius = 5f
        internal var backgroundColorRes = 0
        internal var animation = BalloonAnimation.FADE
        internal var dismissWhenTouchOutside = true
        internal var lifecycleOwner: LifecycleOwner? = null

        fun setLayout(@LayoutRes value: Int): Builder = apply { layoutRes = value }
        fun setHeight(value: Int): Builder = apply { height = value }
        fun setMarginHorizontal(value: Int): Builder = apply { marginHorizontal = value }
        fun setArrowPositionRules(value: ArrowPositionRules): Builder = apply { arrowPositionRules = value }
        fun setArrowOrientation(value: ArrowOrientation): Builder = apply { arrowOrientation = value }
        fun setArrowSize(value: Int): Builder = apply { arrowSize = value }
        fun setArrowTopPadding(value: Int): Builder = apply { arrowTopPadding = value }
        fun setCornerRadius(value: Float): Builder = apply { cornerRadius = value }
        fun setBackgroundColorResource(@ColorRes value: Int): Builder = apply { backgroundColorRes = value }
        fun setBalloonAnimation(value: BalloonAnimation): Builder = apply { animation = value }
        fun setDismissWhenTouchOutside(value: Boolean): Builder = apply { dismissWhenTouchOutside = value }
        fun setLifecycleOwner(value: LifecycleOwner?): Builder = apply { lifecycleOwner = value }
        fun build(): Balloon = Balloon(this)
    }
}

/** Builds a balloon with [block] applied to its builder. */
fun createBalloon(context: Context, block: Balloon.Builder.() -> Unit): Balloon =
    Balloon.Builder(context).apply(block).build()

/** Shows the balloon above [anchor]. */
fun View.showAlignTop(balloon: Balloon, xOff: Int = 0, yOff: Int = 0) = balloon.showAlignTop(this, xOff, yOff)
