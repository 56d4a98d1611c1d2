package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.consumption.ExpandableSelectablePeriod
import app.consumption.TitledData
import app.ui.components.advancedShadow
import consumption.overview.selector.PeriodSelectableItem
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

/**
 * A preset row of the consumption period picker (all data, last weeks or months); the app's own
 * composable, placed in this package by the shrinker.
 */
object ge_2 {
    /** The row in the same card as the custom period rows; tapping it reports the item. */
    @Composable
    fun a(item: PeriodSelectableItem, onItemSelected: (TitledData) -> Unit) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .advancedShadow(shadow = OkThemeAccess.shadows.card)
                .clip(shape = OkThemeAccess.shapes.Medium)
                .background(OkThemeAccess.colors.background.panelBackground),
        ) {
            ExpandableSelectablePeriod(item, onItemSelected)
        }
    }
}
