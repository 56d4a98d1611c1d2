/*
 * Contract for fetching the wash confirmation security text; the Takt variant is used when isTakt
 * is true.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash

import dk.brarono.componentkit3.Promise

interface WashConfirmStartComponentInterface {
    fun washSecurityText(isTakt: Boolean): Promise<String, Throwable, Any?>
}
