package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import dk.brarono.okbilistkit.R

/**
 * Each family maps weights to font files. When a weight is not listed, Compose uses the closest
 * listed weight instead.
 */
object AppFonts {
    val OkFamily =
        FontFamily(
            Font(R.font.ok_family_light, FontWeight.Light),
            Font(R.font.ok_family_regular_raw, FontWeight.Normal),
            Font(R.font.ok_family_medium, FontWeight.Medium),
            Font(R.font.ok_family_semibold_raw, FontWeight.SemiBold),
            Font(R.font.ok_family_bold_raw, FontWeight.Bold),
        )

    /**
     * Fellix has no Medium or Bold file, so styles asking for those weights are drawn with a
     * nearby listed weight.
     */
    val FellixFamily =
        FontFamily(
            Font(R.font.fellix_light_raw, FontWeight.Light),
            Font(R.font.fellix_regular_raw, FontWeight.Normal),
            Font(R.font.fellix_semi_bold_raw, FontWeight.SemiBold),
        )

    /** The family of the primary text style: the OK family. */
    val Primary = OkFamily

    /** The name some callers read the primary family under. */
    val primaryFamily get() = Primary

    /** The family of the secondary text style. */
    val Secondary = FellixFamily

    val KievitFamily =
        FontFamily(
            Font(R.font.kievit_ot_light_raw, FontWeight.Light),
            Font(R.font.kievit_ot_regular_raw, FontWeight.Normal),
            Font(R.font.kievit_ot_medium_raw, FontWeight.Medium),
        )
}
