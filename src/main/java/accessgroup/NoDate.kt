package accessgroup

import app.bindingadapters.AccessType

/** Access without an expiry date (the group has no activeTo): shown as permanent access. */
object NoDate : AccessType()
