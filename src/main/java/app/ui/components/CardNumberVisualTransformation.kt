package app.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle

/**
 * 19 characters: 16 digit slots ('#') and separators at indices 4, 9 and 14.
 */
internal const val visualMask = "#### #### #### ####"

class CardNumberVisualTransformation(
        private val style: SpanStyle,
        private val hintStyle: SpanStyle,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val originalCardNumber = text.text
        var builtAnnotatedString = ""

        var builtString = ""
        var globalIndex = 0

        // Filling input with input string values
        for (currentCardNumberDigitIndex in originalCardNumber.indices) {
            // if the mask has separator symbols (not "#") at the global index,
            // add them before the digit
            while (globalIndex in maskedIndices) {
                builtString += visualMask[globalIndex]
                globalIndex += 1
            }

            builtString += originalCardNumber[currentCardNumberDigitIndex]

            // Move past the "#" position that was just filled
            globalIndex += 1
        }

        // The input must be at most 16 characters, or takeLast gets a negative count and throws.
        // The hint fills only the slots not yet typed.
        val hintsToAdd: String = "707126XXXXXXXXXX".takeLast(16 - originalCardNumber.length)

        // Filling input with hints
        for (index in hintsToAdd.indices) {
            // if the mask has separator symbols (not "#") at the global index,
            // add them before the hint symbol
            while (globalIndex in maskedIndices) {
                builtAnnotatedString += visualMask[globalIndex]
                globalIndex += 1
            }

            builtAnnotatedString += hintsToAdd[index]

            // Move past the "#" position that was just filled
            globalIndex += 1
        }

        val sb = AnnotatedString.Builder()

        sb.withStyle(style = style) { append(builtString) }

        sb.withStyle(style = hintStyle) { append(builtAnnotatedString) }

        // Cursor moving logic
        return TransformedText(sb.toAnnotatedString(), CardNumberOffsetMapping(text.text))
    }

    /**
     * Evaluates to [4, 9, 14].
     */
    private val maskedIndices = visualMask.indices.filter { visualMask[it] != '#' }
}
