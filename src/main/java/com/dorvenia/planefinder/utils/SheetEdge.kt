package com.dorvenia.planefinder.utils

/** The screen edge a sheet slides out past (ViewAnimations). */
enum class SheetEdge { TOP, BOTTOM }
