package app.ui2

/** The top bar height of ActionButton: a small bar, or a medium one that collapses on scroll. */
enum class ButtonSize { SMALL, MEDIUM }

/** How ActionButton's top bar follows scrolling. */
enum class SheetValue { PINNED, ENTER_ALWAYS, EXIT_UNTIL_COLLAPSED }
