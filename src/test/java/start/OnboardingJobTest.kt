/*
 * Runs the first start of a new install against a replacement server shared by the class's tests.
 * It clicks through each onboarding step in turn, checking the step's heading before answering it.
 * Then it checks what the front page shows afterwards.
 */
package start

import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/** The first start onboards a new user, then the front page shows what's new. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class OnboardingJobTest {
    /**
     * One server serves every test in the class; its url reaches the app through a process-wide
     * system property.
     */
    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer.start()
            System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // System properties live as long as the process, so the url is cleared before the
            // server stops.
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun theFirstStartOnboardsAGuestThroughItsPermissionsAndThenShowsWhatIsNew() {
        val activity = ProgramStart.launch(newInstall = true)
        assertTrue(Screens.shows("Log ind eller opret profil"))
        // Every click answers the screen asserted just before it, so the steps must keep this
        // order.
        Screens.click("Fortsæt som gæst")
        assertTrue(Screens.shows("Del din placering"))
        Screens.click("Senere")
        assertTrue(Screens.shows("Vil du have tilbud fra os?"))
        Screens.click("Næste")
        // "Næste" opens the offers consent, and "Tillad" allows it.
        Screens.click("Tillad")
        assertTrue(Screens.shows("Slå notifikationer til"))
        Screens.click("Senere")
        assertTrue(Screens.shows("Du er klar!"))
        Screens.click("Færdig")

        // The onboarding card closes, the what's-new sheet shows its banner, and with the news
        // allowed the front page shows the server's offer.
        assertFalse(Screens.shows("Du er klar!"))
        assertTrue(Screens.shows("Ny profilside"))
        assertTrue(Screens.showsFurtherDown(activity, "Halv pris på vask"))
    }
}
