/*
 * Exception subclass with a fixed message that @Keep keeps intact.
 */
package com.dorvenia.planefinder.utils

import androidx.annotation.Keep

@Keep
internal class ScreenRecordingEvent : Exception("🕵️")
