/*
 * An AccessType for expiring access, keeping its expiry date as text.
 */
package accessgroup

import app.bindingadapters.AccessType

data class Temporary(val expiringAccessDate: String) : AccessType()
