package dk.brarono.trackingkit.tracking

import app.action.HomeScreenPage
import app.action.Page

/**
 * Single shared instance, passing HomeScreenPage.INSTANCE to the Page constructor.
 */
object AndroidAutoOnboardingEnterPinCode : Page(HomeScreenPage.INSTANCE)
