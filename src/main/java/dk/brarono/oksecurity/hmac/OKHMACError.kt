/*
 * A sealed IOException type for HMAC failures; its one case signals an empty body.
 */
package dk.brarono.oksecurity.hmac

import java.io.IOException

sealed class OKHMACError : IOException() {
    object emptyBody : OKHMACError()
}
