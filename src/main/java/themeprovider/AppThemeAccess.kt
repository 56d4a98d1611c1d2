package themeprovider

import app.theme.AppColors
import dk.brarono.common.designsystem.theme.OKTheme

/** The app's colours and type styles under the names the guide cards read them. */
object AppThemeAccess {
    val colors = AppColors
    val typography = OKTheme.Typography
}
