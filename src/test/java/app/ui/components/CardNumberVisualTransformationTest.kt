/*
 * Checks a card-number visual transformation. Typed digits show in groups of four with spaces
 * between, and the untyped rest shows as an X hint, each part in its own span style. The offset
 * mapping keeps the cursor off the separators and out of the hint.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card-number field of "add payment card": digits in groups of four, the rest as a hint. */
@RunWith(RobolectricTestRunner::class)
class CardNumberVisualTransformationTest {
    private val typed = SpanStyle(color = Color.Black)
    private val hint = SpanStyle(color = Color.Gray)

    @Test
    fun groupsTypedDigitsAndFillsTheRestWithTheHint() {
        val out = CardNumberVisualTransformation(typed, hint).filter(AnnotatedString("12345678"))

        assertEquals("1234 5678 XXXX XXXX", out.text.text)
        val styles = out.text.spanStyles
        assertEquals(typed, styles[0].item)
        // The typed span covers "1234 5678", indices 0 to 8. The hint starts at the separator at
        // index 9, so the space before the first X belongs to the hint.
        assertEquals(0 until 9, styles[0].start until styles[0].end)
        assertEquals(hint, styles[1].item)
        assertEquals(9 until 19, styles[1].start until styles[1].end)
    }

    @Test
    fun cursorSkipsSeparatorsAndStaysOutOfTheHint() {
        val mapping = CardNumberVisualTransformation(typed, hint).filter(AnnotatedString("12345")).offsetMapping

        assertEquals(4, mapping.originalToTransformed(4))
        assertEquals(6, mapping.originalToTransformed(5))
        assertEquals(5, mapping.transformedToOriginal(6))
        assertEquals(5, mapping.transformedToOriginal(19))
    }
}
