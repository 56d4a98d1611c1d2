package app.theme

import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The numbered CVI text styles (title, subtitle and text, larger numbers smaller), taken from the
 * matching styles of [OKTheme.CviTypography].
 */
object OK {
    object Typography {
        val cviTitle1 = OKTheme.CviTypography.titleText
        val cviSubitle1 = OKTheme.CviTypography.subtitle
        val cviSubitle4 = OKTheme.CviTypography.infoValueStyle
        val cviText2 = OKTheme.CviTypography.infoText
        val cviText4 = OKTheme.CviTypography.captionText
    }

    val typography = Typography
}
