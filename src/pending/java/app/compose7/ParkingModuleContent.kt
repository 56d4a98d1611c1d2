package app.compose7

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import dk.brarono.parkingkit.entities.areas.ParkingArea
import app.theme.OKThemeLocals
import unnamed.VerticalSpace

// kind 0 renders the area name with its physical id badge, any other kind the provider name and camera parking indicator
class ParkingModuleContent(private val area: ParkingArea, private val kind: Int) : Function3<Any,Composer,Int,Unit> {
  override fun invoke(receiver: Any, composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        // The receiver must be a ColumnScope when kind is 0; any other scope throws
        // ClassCastException here.
        val receiver = receiver as ColumnScope
        Row(verticalAlignment = Alignment.CenterVertically) {
          Text(text = area.name, style = OKThemeLocals.LocalTypography.current.titleStyle)
          HSpacer(6.dp)

          val physicalId = area.physicalId
          // Null or blank ids get no badge, so an empty coloured card is never drawn.
          if (physicalId != null && !physicalId.isBlank()) {
            Card(shape = RoundedCornerShape(4.dp), backgroundColor = Color(area.areaColor), elevation = 0.dp) {
              ComposableContent(physicalId, 0)(currentComposer, 0)
            }
          }
        }
      }

      else -> {
        // For every other kind the receiver must be a RowScope, or this cast throws.
        val receiver = receiver as RowScope
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          val providerName = area.providerName
          val automaticCameraParking = area.isAutomaticCameraParking
          // With no provider name the caption is omitted.
          if (providerName != null) {
            Text(
              text = providerName,
              style = OKThemeLocals.LocalTypography.current.captionStyle.copy(
                color = OKThemeLocals.LocalColors.current.secondaryText
              )
            )
          }
          if (automaticCameraParking) {
            // The gap is added only when a provider caption sits above the indicator, so a lone
            // indicator starts flush at the top of the column.
            if (providerName != null) {
              VerticalSpace(1)
            }
            ParkingComposables.AutomaticCameraParkingIndicator()
          }
        }
      }
    }
  }
}
