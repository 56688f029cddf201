package app.flights

import androidx.compose.ui.graphics.Color
import app.myflights2.MFStatusColors

// The card's names for the three packed status colours (see app.aircraft.phaseColors: the light
// pill colour, the status's primary colour, its darker secondary colour).

/** The bar's track: the light pill colour. */
val MFStatusColors.background: Color get() = Color(primary.toULong())

/** The bar's fill and the gate pill's text: the status's primary colour. */
val MFStatusColors.accent: Color get() = Color(secondary.toULong())

/** The status text over the bar: the darker secondary colour. */
val MFStatusColors.content: Color get() = Color(pillContent.toULong())
