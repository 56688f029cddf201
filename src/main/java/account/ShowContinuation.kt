package account

import android.content.Context
import app.maplabel.LabelOverlayView

/** AndroidView factory of the label preview: the label layer the sample marker's label is drawn on. */
class ShowContinuation : (Context) -> LabelOverlayView {
    override fun invoke(context: Context): LabelOverlayView = LabelOverlayView(context)
}
