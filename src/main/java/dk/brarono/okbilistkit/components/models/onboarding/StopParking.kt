/*
 * Widget link variant for stopping a parking session, created with a session id.
 */
package dk.brarono.okbilistkit.components.models.onboarding

class StopParking(
    sessionId: String
) : WidgetLink()
