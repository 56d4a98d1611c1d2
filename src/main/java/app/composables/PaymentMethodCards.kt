/*
 * Builds the clickable cards of a payment-method list. Three public entry points each pass their
 * click handler and modifier to one shared card shell and fill its row with one content
 * composable: an available method type, a saved payment method, or an add-more action. The shell
 * stretches the card to full width and draws a themed shadow in place of material elevation. A
 * separate helper draws a fixed-size icon from a drawable resource.
 */
package app.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.ui.components.advancedShadow as dropShadow

@Composable
public fun AvailablePaymentMethodCard(
    paymentMethod: AvailablePaymentMethodType,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The content runs inside the shell's RowScope, so it gets 10 dp padding on every side and is
    // vertically centered.
    PaymentMethodCard(onClick, modifier) {
        AvailablePaymentMethodCardContent(paymentMethod)
    }
}

@Composable
public fun SavedPaymentMethodCard(
    paymentMethod: PaymentMethod,
    onClick: () -> Unit,
    modifier: Modifier
) {
    PaymentMethodCard(onClick, modifier) {
        SavedPaymentMethodCardContent(paymentMethod)
    }
}

@Composable
public fun AddMorePaymentMethodsCard(onClick: () -> Unit, modifier: Modifier) {
    // No payment data is passed here, so what this card shows comes entirely from the content
    // composable.
    PaymentMethodCard(onClick, modifier) {
        AddMorePaymentMethodsCardContent()
    }
}

/**
 * Full-width clickable card without elevation; [content] is laid out in a padded,
 * vertically centered row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun PaymentMethodCard(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Elevation is zero, so the only shadow is the one dropShadow draws from the theme's card
    // shadow; a nonzero elevation would add a second one.
    Card(
        onClick = onClick,
        shape = OKTheme.shapes.card,
        modifier = modifier.fillMaxWidth().dropShadow(OKTheme.shadows.card),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
fun PaymentMethodIcon(@DrawableRes dataRes: Int, modifier: Modifier = Modifier) {
    // With a null content description, accessibility services skip the icon, and its size is fixed
    // at 38 dp after any modifiers the caller supplies.
    Image(
        painter = painterResource(dataRes),
        contentDescription = null,
        modifier = modifier.size(38.dp)
    )
}
