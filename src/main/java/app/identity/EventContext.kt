/*
 * Bundles an event name with its mParticle event type, custom string attributes and optional
 * checkout details.
 */
package app.identity

import app.action.CheckoutInfo
import com.mparticle.MParticle

internal data class EventContext(
    val eventName: String,
    val eventType: MParticle.EventType = MParticle.EventType.Other,
    val customAttributes: Map<String, String> = emptyMap(),
    val checkoutInfo: CheckoutInfo? = null
)
