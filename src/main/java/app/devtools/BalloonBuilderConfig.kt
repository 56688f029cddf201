package app.devtools

import com.skydoves.balloon.Balloon

/** The developer tools' confirmation tip (kind 0): tells that the feature tooltips were reset, and goes by itself. */
class BalloonBuilderConfig(private val kind: Int) : (Balloon.Builder) -> Unit {
    override fun invoke(builder: Balloon.Builder) {
        builder.setText(if (kind == 0) "Feature tooltips reset" else "")
        builder.setPadding(8)
        builder.setCornerRadius(8f)
        builder.setAutoDismissDuration(2000L)
    }
}
