/*
 * Works as a one-argument function that picks its behaviour by kind: 0 gives a Boolean for a
 * character, and any other kind gives a fixed string.
 */
package app.ui.filters

import com.dorvenia.planefinder.api.models.CustomAlert

internal class AircraftTypeRegistry(val kind: Int) : (Any?) -> Any {

    override fun invoke(input: Any?): Any = when(kind) {
        // Tests whether the character is an octal digit
        0 -> {
            val char = input as Char
            Character.digit(char, 8) >= 0
        }
        else -> {
            // The cast only checks the type, so a non-CustomAlert input throws before the constant
            // is returned.
            input as CustomAlert
            "entry"
        }
    }
}
