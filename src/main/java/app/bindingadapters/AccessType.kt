package app.bindingadapters

/** How long a user's access to an access group's chargers lasts (Temporary, NoDate). */
abstract class AccessType
