package app.theme

import dk.brarono.common.designsystem.theme.OKTheme

/** The colour set that [OKThemeLocals.LocalColors] gives when no OkTheme encloses the caller. */
object OKColors {
    /** The light colour set: the theme's colours, which are light-theme values. */
    fun light(): OKTheme.Colors = OKTheme.colors

    /** The CVI zinc tint, the sheets' default background. */
    val ZINC100 = OKTheme.Cvi.Zinc100
}
