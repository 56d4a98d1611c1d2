package dk.brarono.trackingkit.tracking

import app.action.AssistancePage
import app.action.Page

/**
 * Only page here constructed with AssistancePage.INSTANCE as its Page argument.
 */
object assistance : Page(AssistancePage.INSTANCE)
