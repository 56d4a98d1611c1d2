/*
 * Singleton DeepLinkError with no fields, so every use shares one instance.
 */
package shape.dk.okbil.components.deep_links

import deeplink.DeepLinkError

object invalidParameters : DeepLinkError()
