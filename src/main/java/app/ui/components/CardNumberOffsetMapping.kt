/*
 * Maps cursor positions between the raw digits and the grouped text laid out by visualMask,
 * counting '#' slots so the separators are skipped.
 */
package app.ui.components

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.math.absoluteValue

class CardNumberOffsetMapping(
        private val originalText: String,
) : OffsetMapping {
    override fun originalToTransformed(originalOffset: Int): Int {
        if (originalOffset.absoluteValue == 0) return 0

        var count = 0
        for (i in visualMask.indices) {
            // Находим конкретную позицию проходя цикл, для Text Cursors
            if (visualMask[i] == '#') count++
            if (count >= originalOffset.absoluteValue) {
                // Example: offset 5 reaches its fifth '#' at mask index 5 and returns 6, just
                // after that digit.
                return visualMask.substring(0, i).length + 1
            }
        }
        return visualMask.length + 1
    }

    override fun transformedToOriginal(transformedOffset: Int): Int {
        // Считаем символы # в первых transformedOffset позициях маски
        val count = visualMask.take(transformedOffset).count { zn -> zn == '#' }
        return if (count < originalText.length) count else originalText.length
    }
}
