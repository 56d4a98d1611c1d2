/*
 * Turns each value from a collected flow into a "Yes"/"No" flag or a count string in the context
 * component's cache. Each cache key is appPrefix plus a fixed name. Index 3 instead sets the
 * loggedIn field. Indices 0 to 2 match FlowCollectorLambda's, and branches 0, 1, 2 and 5 need a
 * non-null list, or the cast throws.
 */
package app.analytics2

import app.logging2.Logger2
import dk.brarono.okbilistkit.components.models.messages.MessagePermission

// Writes the analytics properties derived from one collected flow value; index selects the flow.
class StateUpdateLambda(
    private val index: Int,
    private val contextComponent: ContextComponent,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(p1: Any?): Unit = when (index) {
        0 -> {
            val cards = p1 as List<*>
            Logger2.AutoStartLogger.log("Received update on okCardsFlow with ${cards.size} cards")
            // The count is stored as text. Three cards give "3" and then "Yes" below, while an
            // empty list gives "0" and "No".
            contextComponent.cache[contextComponent.appPrefix + "okcard_added_count"] =
                cards.size.toString()
            contextComponent.cache[contextComponent.appPrefix + "okcard_added"] =
                if (cards.isNotEmpty()) "Yes" else "No"
            Unit
        }

        1 -> {
            val cards = p1 as List<*>
            Logger2.AutoStartLogger.log("Received update on paymentCardsFlow with ${cards.size} cards")
            contextComponent.cache[contextComponent.appPrefix + "paymentcard_added_count"] =
                cards.size.toString()
            contextComponent.cache[contextComponent.appPrefix + "paymentcard_added"] =
                if (cards.isNotEmpty()) "Yes" else "No"
            Unit
        }

        2 -> {
            val ids = p1 as List<*>
            Logger2.AutoStartLogger.log("Received update on enabledPaymentMethodIdsFlow with ${ids.size} ids")
            // Any enabled payment method id sets this key to "Yes". Only the list's size is read,
            // not the ids.
            contextComponent.cache[contextComponent.appPrefix + "saved_pin_for_carplay"] =
                if (ids.isNotEmpty()) "Yes" else "No"
            Unit
        }

        3 -> {
            // Only presence matters here. Any non-null value means logged in, and the value itself
            // is not stored.
            contextComponent.loggedIn = p1 != null
            Unit
        }

        4 -> {
            // Unlike the list branches, this needs no cast, so any non-null value of any type
            // gives "Yes".
            contextComponent.cache[contextComponent.appPrefix + "coop_added"] =
                when (p1) {
                    null -> "No"
                    else -> "Yes"
                }
            Unit
        }

        5 -> {
            val vehicles = p1 as List<*>
            contextComponent.cache[contextComponent.appPrefix + "vehicle_added"] =
                if (vehicles.isNotEmpty()) "Yes" else "No"
            contextComponent.cache[contextComponent.appPrefix + "vehicle_added_count"] =
                vehicles.size.toString()

            Unit
        }

        else -> {
            // Index 6 and any other unmatched index land here. Only a MessagePermission.allowed
            // instance yields "Yes", so null or any other value gives "No".
            contextComponent.cache[contextComponent.appPrefix + "message_consent"] = when (p1) {
                is MessagePermission.allowed -> "Yes"
                else -> "No"
            }

            Unit
        }
    }
}
