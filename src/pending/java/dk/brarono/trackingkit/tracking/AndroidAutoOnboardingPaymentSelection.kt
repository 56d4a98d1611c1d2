package dk.brarono.trackingkit.tracking

import app.action.HomeScreenPage
import app.action.Page

/**
 * Singleton page; constructor receives HomeScreenPage.root, same as EnterPinCode.
 */
object AndroidAutoOnboardingPaymentSelection : Page(HomeScreenPage.root)
