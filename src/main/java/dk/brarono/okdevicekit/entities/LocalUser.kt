/*
 * Wraps a remote User with an address flag and derives an analytics id.
 */
package dk.brarono.okdevicekit.entities

import com.google.android.gms.internal.mlkit_vision_barcode.lc_2

data class LocalUser(
    val remoteUser: User,
    val hasSubmittedAddress: Boolean
) {
    fun analyticsId(): String = lc_2.b(remoteUser.id.toString())
}
