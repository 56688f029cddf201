package com.dorvenia.planefinder.ui.settings

/** The dark mode screen's map palettes, each with its swatch colour (#RRGGBB). */
enum class MapColorPalette(val color: String) {
    Dark("#1E2A38"),
    Light("#E8ECEF"),
    Greyscale("#5F6368"),
    Golden("#B8913A"),
    Red("#8E2C2C"),
    Snow("#F7F9FB"),
    Mint("#3E8E7E"),
    DarkBlue("#1B2F5A"),
    Eggplant("#4B2A4F"),
}
