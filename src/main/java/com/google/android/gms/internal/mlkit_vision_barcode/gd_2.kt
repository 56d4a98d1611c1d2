package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.OKThemeLocals
import dk.ok.android.obrono.R
import ear.EarIcon
import ui.compose.resources.EVIconWithEar

/**
 * The app's own icon of the fast charging speed (placed in this package by the shrinker): the EV
 * icon with the fast-charger ear; the lightning speed is [hd_2.b].
 */
object gd_2 {
    @JvmStatic
    @Composable
    fun a() {
        EVIconWithEar {
            EarIcon.Ear {
                Icon(
                    painter = painterResource(R.drawable.icon_button_ev_fastcharger),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = OKThemeLocals.LocalColors.current.primary.alertRed
                )
            }
        }
    }
}
