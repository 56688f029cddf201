package com.dorvenia.planefinder.api.models

import androidx.annotation.ColorRes
import app.myflights2.MFStatusColorsViewSystem

/** MFStatusColorsViewSystem from colour resources, with the pill colour named as MFFlight names it. */
fun MFStatusColorsViewSystem(@ColorRes primary: Int, @ColorRes secondary: Int, @ColorRes pill: Int): MFStatusColorsViewSystem =
    app.myflights2.MFStatusColorsViewSystem(primary, secondary, pill)
