package dk.brarono.trackingkit.tracking

import app.action.HomeScreenPage
import app.action.Page

/**
 * Singleton built on HomeScreenPage.INSTANCE, same argument as the AndroidAuto onboarding pages.
 */
object alternativeUserEmailType : Page(HomeScreenPage.INSTANCE)
