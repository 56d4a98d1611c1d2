package app.navigation.routing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import shape.dk.okbil.navigation.Screen

/** The screens goto links name: by the app's own link names, or by the screen's name in any case. */
class ScreenRouteResolverTest {
    @Test
    fun aRouteNamesItsScreenByTheAppsLinkNameOrItsOwnName() {
        assertEquals(Screen.Receipts, Screen.getScreen("kvitteringer"))
        assertEquals(Screen.Sponsor, Screen.getScreen("sponsorstoette"))
        assertEquals(Screen.PaymentMethodList, Screen.getScreen("betalingsmidler"))
        assertEquals(Screen.Terms, Screen.getScreen("terms"))
        assertEquals(Screen.HomeChargerHelp, Screen.getScreen("HomeChargerHelp/cs-1?x=1"))
        assertNull(Screen.getScreen("unknown"))
        assertNull(Screen.getScreen(null))
    }
}
