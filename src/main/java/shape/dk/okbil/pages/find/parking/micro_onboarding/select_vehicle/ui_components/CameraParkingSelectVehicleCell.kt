/*
 * Draws a card for one vehicle with its brand and license plate, an optional switch, and a
 * payment-method row that animates in below. The caller owns the checked and paymentMethod values,
 * and the cell reports changes only through its two callbacks, so it must be recomposed with new
 * values before anything on screen changes. Turning the switch on with no payment method calls
 * onPaymentMethodClick instead of onCheckChange. The payment row is shown when hideCheckbox is
 * true, or when the cell is checked and has a payment method. The preview draws four cells that
 * all hide the switch.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme

import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.common.PreviewColumn

import app.ui.components.InteractiveBox
import app.ui.components.OKGreenSwitch

import products.ActiveState
import products.SelectedPaymentMethod
import products.ViewState

import product.confirm.TalleNor

import com.google.android.gms.internal.mlkit_vision_barcode.lc_2
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod

@Composable
fun VehicleCell(
    brand: String,
    licensePlate: String,
    onCheckChange: (Boolean) -> Unit,
    onPaymentMethodClick: () -> Unit,
    modifier: Modifier = Modifier,
    hideCheckbox: Boolean = false,
    checked: Boolean = false,
    paymentMethod: PaymentMethod? = null
) {
    Card(
        modifier = modifier.shadow(
            elevation = 24.dp,
            shape = OKTheme.shapes.medium,
            spotColor = OKTheme.colors.cvi.shadow
        ),
        shape = OKTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = OKTheme.colors.cvi.card
        )
    ) {
        // With the switch hidden, the card gets 16dp above the row and, from the check below,
        // another 8dp under it; with the switch shown, it gets 8dp above and nothing extra.
        VSpacer(if(hideCheckbox) 16.dp else 8.dp)
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the width left after the spacer and switch, so a
            // long brand name cannot push the switch off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = brand,
                    style = OKTheme.cviTypography.title
                )
                Text(
                    text = licensePlate,
                    style = OKTheme.cviTypography.subtitle
                )
            }

            HSpacer(16.dp)

            if (!hideCheckbox) {
                OKGreenSwitch(
                    checked = checked,
                    onCheckedChange = {
                        // Without a payment method, switching on asks for one first
                        if(paymentMethod == null && it) {
                            onPaymentMethodClick.invoke()
                        } else {
                            // Switching off always reaches onCheckChange(false), even with no
                            // payment method. Switching on reaches onCheckChange(true) only when a
                            // method exists; with null, only onPaymentMethodClick runs, so checked
                            // stays false until the caller supplies a method and sets it.
                            onCheckChange.invoke(it)
                        }
                    }
                )
            }
        }

        if (hideCheckbox) {
            VSpacer(8.dp)
        }

        // For example, checked = true, paymentMethod = null and hideCheckbox = false keeps the row
        // hidden, while hideCheckbox = true shows it whatever the other two values are.
        AnimatedVisibility(
            visible = (checked && paymentMethod != null) || hideCheckbox,
        ) {
            // With the switch shown, the row only appears when a method is present, so the
            // ActiveState.instance branch is used while a cell with a hidden switch has no method.
            val selectedPaymentMethod: ViewState = if (paymentMethod != null) {
                SelectedPaymentMethod(paymentMethod = paymentMethod, true)
            } else {
                ActiveState.instance
            }

            // Tapping the row calls the same onPaymentMethodClick that the switch uses when no
            // method is set.
            TalleNor(
                paymentMethodState = selectedPaymentMethod,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = OKTheme.colors.cvi.selector,
                onClick = onPaymentMethodClick
            )
        }
    }
}

@Preview(backgroundColor = 0xFFFBFBFB, showBackground = true)
@Composable
private fun VehicleCellPreview() {
    // remember keeps a single OkCard across recompositions of the preview, so the cells that get
    // it share that one instance.
    val paymentMethod = remember {
        OkCard(
            "My Card 123456 Free Wash",
            "1234567890098765",
            lc_2.b("1234567890098765"),
            1234,
            null,
            "token",
            1,
            false,
            false,
            "ABC123",
            null,
            null,
            0,
            null,
            "",
            false,
            null,
            null,
            null,
            false,
            null,
            null,
            "",
            false,
            false,
        )
    }

    PreviewColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        VehicleCell(
            brand = "Audi",
            licensePlate = "AS 12345",
            onCheckChange = {  },
            onPaymentMethodClick = {  },
            hideCheckbox = true,
            paymentMethod = paymentMethod
        )

        // Shows a cell at 40% opacity wrapped in InteractiveBox with clickable set to false.
        InteractiveBox(
            clickable = false,
            modifier = Modifier.alpha(0.4f)
        ) {
            VehicleCell(
                brand = "Porsche 911",
                licensePlate = "GT 54321",
                onCheckChange = {  },
                onPaymentMethodClick = {  },
                hideCheckbox = true,
                paymentMethod = paymentMethod
            )
        }

        // An empty brand and a null method still show the payment row, because hideCheckbox is
        // true, and it receives ActiveState.instance.
        VehicleCell(
            brand = "",
            licensePlate = "GQ 12345",
            onCheckChange = {  },
            onPaymentMethodClick = {  },
            hideCheckbox = true,
            paymentMethod = null
        )

        // checked = true changes nothing that is visible here, because the switch is hidden and
        // the row is already shown by hideCheckbox.
        VehicleCell(
            brand = "Should not show checkbox",
            licensePlate = "GQ 12345",
            onCheckChange = {  },
            onPaymentMethodClick = {  },
            hideCheckbox = true,
            checked = true,
            paymentMethod = null
        )
    }
}
