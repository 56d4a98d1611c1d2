package app.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * What a screen's system-bar effect leaves behind once it has posted its styling: the [styler],
 * the [activity] it styles and the [decorView] the styling was posted on.
 */
class SystemBarEffectResult(
    val styler: SystemBarStyler,
    val activity: AppCompatActivity,
    val decorView: View,
)
