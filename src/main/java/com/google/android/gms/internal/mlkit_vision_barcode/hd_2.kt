package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.OKThemeLocals
import dk.ok.android.obrono.R
import ear.EarIcon
import ui.compose.resources.EVIconWithEar

/**
 * The app's own text helper for the legacy-style payment-card rows (placed in this package by the
 * shrinker); the front-page rows use [ud_2.a].
 */
object hd_2 {
    /** The label of a card type in a legacy-style card row, in the header's colour. */
    @JvmStatic
    @Composable
    fun a(text: String) {
        Text(
            text = text,
            style = OKThemeLocals.typography.current.body.copy(
                color = OKThemeLocals.colors.current.primary.transparentBlack
            )
        )
    }

    /** The icon of the lightning charging speed: the EV icon with the ultra-fast-charger ear. */
    @JvmStatic
    @Composable
    fun b() {
        EVIconWithEar {
            EarIcon.Ear {
                Icon(
                    painter = painterResource(R.drawable.icon_button_ev_ultrafastcharger),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = OKThemeLocals.LocalColors.current.primary.alertRed
                )
            }
        }
    }
}
