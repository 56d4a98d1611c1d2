/*
 * Builds the terms screen over a real cache with defaults, clicks its one toggleable node, and
 * checks that the stored acceptance flag and the switch's shown state both turn on.
 */
package terms

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.cachekit.Prefs
import dk.brarono.feature.common.frontpage.FrontPageSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shape.dk.okbil.pages.AnyNavigationViewModelCreatorImpl
import start.Taps

/** Vilkår og sikkerhed: turning the safety guidelines switch on stores the acceptance, and the switch shows it. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsScreenTest {

    @Test
    fun theSafetySwitchStoresTheAcceptance() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Prefs.initializePrefs(activity, "terms-test")
        val cache = OKCacheWithDefault("frontPageSettings", false, FrontPageSettings.serializer(), FrontPageSettings.createDefault())
        val viewModel = TermsAndConditionsViewModel(cache, null, AnyNavigationViewModelCreatorImpl())
        val view = ComposeView(activity).also { activity.setContentView(it) }
        view.setContent { TermsAndConditionsScreen({}, {}, {}, viewModel = viewModel) }
        // Running the main looper lets the composition lay out, so the semantics nodes exist
        // before the switch is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The switch is fetched anew on each call, so the assertion reads the node as recomposed
        // after the click; single fails if no node, or more than one, is toggleable.
        fun switch() = Taps.nodes(view).single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switch().config[SemanticsActions.OnClick].action!!()
        // The click's effects run on the main looper, so they are drained before the cache is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Pairing the cache flag with the switch state checks both in one assertion, and a failure
        // shows both values.
        assertEquals(true to ToggleableState.On, cache.readCache().washSafetyShownAndAccepted to switch().config[SemanticsProperties.ToggleableState])
    }
}
