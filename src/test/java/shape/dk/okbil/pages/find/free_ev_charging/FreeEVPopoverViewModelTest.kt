package shape.dk.okbil.pages.find.free_ev_charging

import android.animation.ValueAnimator
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.bindings.AppContext
import app.databinding2.FreeEvPopoverBinding
import app.di2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import dk.brarono.okbilistdebug.Debug
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import dk.brarono.cachekit.Prefs
import dk.ok.android.obrono.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import torsaria.HTTP.AppBackend

/**
 * Free charging: the popover that the `start-free-charging` link on a work charger opens
 * starts a free charging there on the EV service, says so once its intro has played, keeps the
 * charging until it is stopped, and stops it.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (its instrumentation names this package): the program's graph, which the
// popover reaches through ServiceLocator, is held for the life of the process, as on a device; an
// earlier test's would point at that test's server.
@Config(application = FreeEVPopoverViewModelTest.GraphApplication::class, instrumentedPackages = ["shape.dk.okbil.pages.find.free_ev_charging"])
class FreeEVPopoverViewModelTest {

    /** The host's Application with the program's graph, as the program's Hilt Application holds it: its entry points are the graph's. */
    class GraphApplication : Application(), GeneratedComponentManager<AppComponent> {
        private val graph by lazy { AppComponent(this) }

        /** As the program's Application starts: the app context and the debug settings, which the popover reads. */
        override fun onCreate() {
            super.onCreate()
            AppContext.application = this
            Prefs.initializePrefs(this, packageName)
            Debug.initializeDebugSettings(this, {}, {}, {})
        }

        override fun generatedComponent() = graph
    }

    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    /** Lets the main looper run (its clock moving) until [done] holds or ten seconds have passed: the server answers on other threads. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return done()
    }

    private fun status(statusToken: String?) = backend.server.documents["OK/Emsp/RemoteTransactions/$statusToken"]?.get("status")

    @Test
    fun theWorkChargersPopoverStartsAFreeChargingAndStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // As the link's handler opens it: the charger and connector the link names, no power type.
        val popover = FreeEVPopoverViewModel("DK*OKE*E501*1", 1, errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent()), powerType = null)
        // The popover's layout, as the popover navigation inflates it, shows its title.
        val binding = DataBindingUtil.inflate<FreeEvPopoverBinding>(LayoutInflater.from(ContextThemeWrapper(app, R.style.MainTheme)), R.layout.view_page_free_ev_charging, null, false)
        binding.setViewModel(popover)
        binding.executePendingBindings()
        assertEquals(app.getString(R.string.charge_with_ok), binding.freeEvPopoverTitle.text.toString())

        popover.onClicked(View(app))
        assertTrue(idleUntil { popover.currentLottieAnimationParams.get() == FreeEvAnimationStates.ChargeIntro.animationParams })
        // The charge intro's animation ends: charging can start, the stop button shows and the charging is kept.
        popover.lottieAnimatorListener.get()!!.onAnimationEnd(ValueAnimator())
        assertEquals(app.getString(R.string.you_can_start_charging_now), popover.titleText.get())
        assertEquals(true, popover.isStopButtonVisible.get())
        val statusToken = Prefs.getString(FreeEVPopoverViewModel.freeEvTransactionSessionTokenKey)
        assertEquals("Charging", status(statusToken))

        popover.onStopClicked(View(app))
        assertTrue(idleUntil { Prefs.getString(FreeEVPopoverViewModel.freeEvTransactionChargingTokenKey) == null })
        assertEquals("Finished", status(statusToken))
    }
}
