/*
 * Pairs an id with the Firestore listener registrations held for it.
 */
package shape.dk.okbil.pages.find.ev_charging.status

import com.google.firebase.firestore.ListenerRegistration as u

internal class EVStatusListener(val id: String, val listeners: List<u>)
