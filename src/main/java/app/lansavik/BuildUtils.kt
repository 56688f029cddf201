package app.lansavik

import com.dorvenia.planefinder.R

/** What the photo list's empty state asks of the user, as this build words it. */
object BuildUtils {
    /** The label of the empty photo list's button, which opens the photo upload page. */
    fun photoAttachButtonText(): Int = R.string.upload_photos
}
