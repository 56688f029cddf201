package details

/** Width (dp) of the photo previews the aircraft detail loads first, as its photo row shows them. */
const val PhotoPreviewWidth = 120
