package com.dorvenia.planefinder.utils

import androidx.annotation.Keep

@Keep
private class ScreenRecordingEvent : Exception("🕵️")
