package themeprovider

import app.theme.AppColors
import dk.brarono.common.designsystem.theme.OKTheme

/** The app's colours, type styles, shapes and palette under the names the guide and wash cards read them. */
object AppThemeAccess {
    val colors = AppColors
    val typography = OKTheme.Typography
    val shapes = OKTheme.Shapes
    val palette = OKTheme.AppCviColors
}
