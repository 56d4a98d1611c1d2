/*
 * Draws a row of up to two tappable cards, one for the vehicle and one for the payment method,
 * each shown only when its state is non-null. PaymentAndVehicleSelectors places the cards side by
 * side with equal weight. TalleNor and VehicleSelector turn each state variant into a title, an
 * optional subtitle and an icon. They pass these to Selector, which draws the bordered card and
 * accepts taps only when enabled and not loading. Some states, such as IdleState and SliderAction,
 * draw nothing.
 */
package product.confirm

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.getBrandModelName
import products.ActiveState
import products.IdleState
import products.NoVehicleState
import products.SelectedPaymentMethod
import products.SelectedVehicleState
import products.SliderAction
import products.StateMarker
import products.ViewState

@Composable
internal fun PaymentAndVehicleSelectors(
  paymentMethodState: ViewState?,
  vehicleState: StateMarker?,
  modifier: Modifier,
  vehicleHandler: (() -> Unit)? = null,
  paymentHandler: (() -> Unit)?
) {

  Row(
    modifier = modifier,
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.spacedBy(12.dp)
  ) {

    // The vehicle card comes first, on the left. Both cards get weight 1 from this Row, so they
    // split the width after the 12dp gap. If one card draws nothing, the other fills the row. The
    // outer modifier styles the Row only, not the cards.
    vehicleState?.also { VehicleSelector(vehicleState, vehicleHandler, modifier = Modifier.weight(1f)) }
    paymentMethodState?.also { TalleNor(paymentMethodState, modifier = Modifier.weight(1f), onClick = paymentHandler) }
  }
}

@Composable
fun TalleNor(
  paymentMethodState: ViewState,
  modifier: Modifier,
  color: Color = OKTheme.appCviColors.Surface,
  loading: Boolean = false,
  onClick: (() -> Unit)?
) {

  val context = LocalContext.current

  // IdleState draws nothing, so a vehicle card next to it takes the whole row.
  when (paymentMethodState) {
    IdleState.instance -> {}
    is SelectedPaymentMethod -> {
      val paymentMethod = paymentMethodState.paymentMethod
      // The helper returns a pair that is split into the card's title and subtitle.
      val (name, subtitle) = with(PaymentMethodHelper) { paymentMethod.displayNameAndSubtitle(context) }
      // When allowsChanging is false, the card gets no click handler and no dropdown arrow.
      Selector(name, subtitle, modifier, icon = with(PaymentMethodHelper) { paymentMethod.smallIconNoBackground() }, color = color, enabled = paymentMethodState.allowsChanging, loading = loading, onClick = onClick)
    }
    // With no chosen method, the card shows a fixed prompt label and the add-new icon, and it is
    // always enabled.
    ActiveState.instance -> {
      val icon = R.drawable.icon_payment_addnew_large
      Selector(stringResource(R.string.FREE_WASH_VEHICLE_SELECTION_PAYMENT_METHOD), null, modifier, icon, color = color, enabled = true, loading = loading, onClick = onClick)
    }
  }
}

@Composable
internal fun Selector(title: String, subtitle: String?, modifier: Modifier, icon: Int? = null, color: Color, enabled: Boolean, loading: Boolean = false, onClick: (() -> Unit)?) {

  // The card is clipped to the same 12dp rounded shape as its border. This keeps the background
  // and the tap ripple inside the rounded corners.
  var container = modifier
    .border(width = 1.dp, color = OKTheme.appCviColors.Rose100, shape = RoundedCornerShape(12.dp))
    .clip(RoundedCornerShape(12.dp))
    .background(color)

  // Taps are blocked while loading even when the card is enabled. A null onClick still makes the
  // card tappable and shows a ripple, but the tap does nothing.
  if (enabled && !loading) {
    container = container.then(
      Modifier.clickableOnce(
        indication = ripple(),
        onClick = onClick ?: {}
      )
    )
  }

  Row(
    modifier = container.padding(12.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
  ) {
    // The icon is left out on narrow screens
    if (icon != null && LocalConfiguration.current.screenWidthDp > 320) {
      Box(contentAlignment = Alignment.Center, modifier = Modifier.size(30.dp)) {
        Image(
          painter = painterResource(id = icon),
          contentDescription = "",
          modifier = Modifier.fillMaxSize()
        )
      }
      HSpacer(8.dp)
    }

    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
      modifier = Modifier
        .padding(horizontal = 0.dp, vertical = if (subtitle == null) 6.dp else 0.dp)
        .weight(1f)
    ) {

      Text(
        text = title,
        style = OKTheme.typography.title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
      )

      subtitle?.also {
        Text(
          text = it,
          style = OKTheme.typography.subtitle,
          overflow = TextOverflow.Ellipsis,
          color = OKTheme.appCviColors.subtitleColor,
          maxLines = 1
        )
      }
    }

    // The spinner takes priority over the arrow. A card that is disabled and not loading shows
    // nothing at its end.
    if (loading) {
      CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = OKTheme.colors.uiColors.progress,
        strokeWidth = 1.dp
      )
    } else if (enabled) {
      Icon(
        painter = painterResource(R.drawable.icon_selector_dropdown),
        contentDescription = "",
        modifier = Modifier.padding(4.dp),
        tint = OKTheme.colors.uiColors.icon
      )
    }
  }
}

@Composable
@JvmName("VehicleSelector")
internal fun VehicleSelector(vehicleState: StateMarker, onClick: (() -> Unit)?, modifier: Modifier, color: Color = OKTheme.colors.uiColors.selectorBackground) {

  // SliderAction draws nothing.
  when (vehicleState) {
    is SelectedVehicleState -> {
      val vehicle = vehicleState.vehicle
      // With pricing shown, the title is the registration number. If that is blank, the title is
      // the brand and model, and if those are missing too, a generic vehicle label; the pricing
      // becomes the subtitle. Without pricing, brand and model form the title and the registration
      // is the subtitle. If there is no brand and model, the registration is shown alone, or the
      // generic label when the registration is blank.
      val (title, subtitle) = if (vehicleState.showPricing) {
        val name = vehicle.registrationNumber.takeIf { it.isNotBlank() } ?: vehicle.getBrandModelName() ?: stringResource(R.string.FREE_WASH_VEHICLE_SELECTION_VEHICLE)
        Pair(name, vehicleState.pricing)
      } else {
        vehicle.getBrandModelName()?.let { Pair(it, vehicle.registrationNumber) } ?: Pair(vehicle.registrationNumber.ifBlank { stringResource(R.string.FREE_WASH_VEHICLE_SELECTION_VEHICLE) }, null)
      }

      // Loading is always false here, so the arrow shows whenever allowsChanging is true.
      Selector(title, subtitle, modifier, null, color = color, enabled = vehicleState.allowsChanging, onClick = onClick, loading = false)
    }
    is NoVehicleState -> {
      // With no vehicle, the card shows a generic prompt and is always tappable.
      Selector(stringResource(R.string.FREE_WASH_VEHICLE_SELECTION_VEHICLE), null, modifier, null, color = color, enabled = true, onClick = onClick, loading = false)
    }
    is SliderAction -> {}
  }
}
