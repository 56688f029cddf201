/*
 * Shows raw numeric input with its integer part grouped by the default locale's integer
 * NumberFormat, then appends the fraction text exactly as typed. The offset mapping sends every
 * cursor position to the end of the other text.
 */
package app.ui.forms

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.dorvenia.planefinder.utils.UnitFormatUtils

class DecimalVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // The separator comes from the same shared symbols that NumericEditorField uses to build
        // its input pattern.
        val decimal = UnitFormatUtils.decimalSymbols.decimalSeparator
        var outputText = ""
        if (text.text.isNotEmpty()) {
            // The integer part is the text before the first separator, or the whole text if there
            // is none. An empty integer part becomes "0", so ".5" shows as "0.5".
            outputText +=
                    java.text.NumberFormat.getIntegerInstance().format(
                        text.text.substringBefore(decimal, text.text).ifEmpty { "0" }.toDouble().toLong()
                    )

            if(text.text.contains(decimal)) {
                // The substring starts at the separator's index, so the fraction keeps its
                // separator, and its digits are never grouped.
                var fraction = text.text.substring(text.text.indexOf(decimal));
                if(fraction.isNotEmpty()) outputText += fraction
            }
        }

        // Every offset maps to the end of the other text
        val offsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return outputText.length
            }

            override fun transformedToOriginal(offset: Int): Int {
                return text.text.length
            }
        }

        return TransformedText(AnnotatedString(outputText), offsetTranslator)
    }
}
