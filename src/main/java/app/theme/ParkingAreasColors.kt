/*
 * Holds a fixed palette of zone colours as value-compared fields. There is a 100 and a 500 shade
 * for each of blue, purple, red, green and yellow, plus blueZone16Percent. equals, hashCode and
 * toString each walk the same eleven fields in the same order. A field added to one of them must
 * be added to the other two, or equal instances could hash differently.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Zone colour palette (Kotlin form of the compiled ParkingAreasColors.java, which stays in
 * src/pending/java). The constructor always sets the same values, so any two instances compare
 * equal and share a hash.
 */
class ParkingAreasColors {

    val blueZone100: Color = Color(0xFFDEE7F6L)
    val blueZone500: Color = Color(0xFF3367C6L)
    /**
     * This has the same RGB digits as blueZone500, but its top byte is 0x29 rather than 0xFF, so
     * it is partly transparent. The literal fits in an Int, so it needs no L suffix.
     */
    val blueZone16Percent: Color = Color(0x293367C6)
    val purpleZone100: Color = Color(0xFFF0E3F1L)
    val purpleZone500: Color = Color(0xFF9F51AAL)
    val redZone100: Color = Color(0xFFF7E4E2L)
    val redZone500: Color = Color(0xFFCD594CL)
    val greenZone100: Color = Color(0xFFE7F2E5L)
    val greenZone500: Color = Color(0xFF67AD5BL)
    val yellowZone100: Color = Color(0xFFFBF8E6L)
    val yellowZone500: Color = Color(0xFFE3D662L)

    /**
     * Returns true at once for the same object. Otherwise it compares field by field in
     * declaration order and returns false at the first colour that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParkingAreasColors) {
            return false
        }
        if (blueZone100 != other.blueZone100) return false
        if (blueZone500 != other.blueZone500) return false
        if (blueZone16Percent != other.blueZone16Percent) return false
        if (purpleZone100 != other.purpleZone100) return false
        if (purpleZone500 != other.purpleZone500) return false
        if (redZone100 != other.redZone100) return false
        if (redZone500 != other.redZone500) return false
        if (greenZone100 != other.greenZone100) return false
        if (greenZone500 != other.greenZone500) return false
        if (yellowZone100 != other.yellowZone100) return false
        return yellowZone500 == other.yellowZone500
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over all eleven fields: ((h1 * 31 + h2) * 31 + ...) * 31 +
        // h11. Int overflow simply wraps, which is fine for a hash.
        var result = blueZone100.hashCode()
        result = result * 31 + blueZone500.hashCode()
        result = result * 31 + blueZone16Percent.hashCode()
        result = result * 31 + purpleZone100.hashCode()
        result = result * 31 + purpleZone500.hashCode()
        result = result * 31 + redZone100.hashCode()
        result = result * 31 + redZone500.hashCode()
        result = result * 31 + greenZone100.hashCode()
        result = result * 31 + greenZone500.hashCode()
        result = result * 31 + yellowZone100.hashCode()
        return result * 31 + yellowZone500.hashCode()
    }

    /**
     * Prints every field as name=value in declaration order, using Color's own text for each
     * value.
     */
    override fun toString(): String =
        "ParkingAreasColors(blueZone100=$blueZone100, blueZone500=$blueZone500, " +
            "blueZone16Percent=$blueZone16Percent, purpleZone100=$purpleZone100, " +
            "purpleZone500=$purpleZone500, redZone100=$redZone100, redZone500=$redZone500, " +
            "greenZone100=$greenZone100, greenZone500=$greenZone500, " +
            "yellowZone100=$yellowZone100, yellowZone500=$yellowZone500)"
}
