package app.teldetra

import com.google.android.gms.internal.mlkit_vision_barcode.bd_2
import dk.brarono.evcharging.shared.entities.SessionStatus

/**
 * [bd_2] triggered when the session status changes.
 *
 * @property newStatus The new [SessionStatus] after the change.
 */
data class SessionStatusChangedEvent(val newStatus: SessionStatus) : bd_2() {
    /**
     * Overrides the data-class default; the status appears through its own toString.
     */
    override fun toString(): String = "sessionStatusChanged(newStatus=$newStatus)"
}
