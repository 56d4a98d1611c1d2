package dk.brarono.trackingkit.tracking

import app.action.HomeScreenPage
import app.action.Page

/**
 * Singleton page; constructor receives HomeScreenPage.INSTANCE, same as EnterPinCode.
 */
object AndroidAutoOnboardingPaymentSelection : Page(HomeScreenPage.INSTANCE)
