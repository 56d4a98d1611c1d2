package app.theme

import dk.brarono.common.designsystem.theme.OKTheme

/** The CVI typography, shapes and app colours that [OKThemeLocals] falls back to. */
object OKAppCvi {
    fun typografy(): OKTheme.Typography = OKTheme.typography

    val okShape: OKTheme.Shapes = OKTheme.shapes

    val okAppCviColorFactory: OKTheme.AppCviColors = OKTheme.appCviColors
}
