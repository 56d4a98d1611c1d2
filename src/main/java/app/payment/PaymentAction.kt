package app.payment

import android.content.Context
import dk.brarono.okdevicekit.entities.OkCard

/** What the payment methods screen asks its view model (or its navigation) to do. */
sealed class PaymentAction

/** The add-card button. */
data object AddCardClicked : PaymentAction()

/** The info button. */
data object InfoClicked : PaymentAction()

/** A card was added; the screen opens the add-card route again. */
class CardAdded : PaymentAction()

/** The solveFen entry: its helper sheet opens. */
class SolveFenClicked : PaymentAction()

/** The helper sheet was closed. */
data object HelperDismissed : PaymentAction()

/** Order a card, from [context]: the order page opens in a custom tab. */
class OrderCardClicked(val context: Context) : PaymentAction()

/** A payment method was tapped: its details open. */
class PaymentMethodClicked(val item: PaymentMethodListItem) : PaymentAction()

/** The helper was asked for: its sheet shows. */
class HelperRequested : PaymentAction()

/** Pull to refresh. */
data object RefreshRequested : PaymentAction()

/** A payment method row: the OK card it shows. */
data class PaymentMethodListItem(val okCard: OkCard)
