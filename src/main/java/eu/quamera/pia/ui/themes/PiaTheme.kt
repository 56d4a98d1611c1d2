@file:JvmName("PiaTheme")

package eu.quamera.pia.ui.themes

import android.content.Context
import android.content.res.Configuration
import eu.quamera.pia.PiaSDK as PiASDK

val Context.uiTheme: PiaSDKTheme
    get() {
        val currentNightMode = (resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK)

        // The default theme for this night mode is installed the first time it is asked for, which
        // is what makes the !! below hold.
        if (PiASDK.themes[currentNightMode] == null) {
            PiASDK.setThemeForUIMode(PiASDK.netsStandardThemeForUIMode(currentNightMode, this), currentNightMode)
        }

        return PiASDK.themes[currentNightMode]!!
    }
