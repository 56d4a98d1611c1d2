package start

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.FindMapBinding
import app.databinding4.MobilePayCardBinding
import dk.brarono.okbilistkit.components.models.payment.mobilepay.ReepayPaymentActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLooper
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import java.util.concurrent.TimeUnit

/**
 * From the start: the device's MobilePay (registered at the server as the consumer app
 * starts) shows on Betalingsmetoder; its sheet sends a user without the MobilePay app to the app's
 * store page, and once MobilePay is installed "Brug MobilePay" makes it the preferred method, which
 * a parking's confirmation then offers. The parking's one-off MobilePay payment, cancelled in the
 * checkout, shows as declined and starts nothing at the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class MobilePayJobTest {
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
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }

    private val device = "device-90001"

    @Test
    fun mobilePayIsSetUpMadePreferredAndItsCancelledPaymentShows() {
        server.areas.deviceVehicles[device] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(),
        )
        server.areas.payments.registerOkCard(device, "7099123412341234")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()
        assertTrue(await { server.areas.payments.mobilePayToken(device) != null })

        // Betalingsmetoder's MobilePay tile: without the MobilePay app, its sheet's set-up opens the store page.
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Indstillinger")
        ProgramStart.click(activity, "Betalingsmetoder")
        val tile = ProgramStart.windows().flatMap(AccountSteps::views)
            .firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? MobilePayCardBinding }
        val started = shadowOf(activity.application)
        while (started.nextStartedActivity != null) continue
        AccountSteps.clickView(tile.card)
        assertTrue(await { Screens.shows("Betal med MobilePay") && Screens.shows("Opsæt MobilePay") })
        AccountSteps.tap("Opsæt MobilePay")
        assertEquals("dk.danskebank.mobilepay", started.nextStartedActivity?.data?.getQueryParameter("id"))

        // With MobilePay installed, "Brug MobilePay" makes it the preferred method.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "dk.danskebank.mobilepay"
            applicationInfo = ApplicationInfo().apply { packageName = "dk.danskebank.mobilepay" }
        })
        assertTrue(await { !Screens.shows("Betal med MobilePay") })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        AccountSteps.clickView(tile.card)
        assertTrue(await { Screens.shows("Brug MobilePay") })
        AccountSteps.tap("Brug MobilePay")

        // A parking's confirmation offers the preferred MobilePay; its payment is cancelled in the checkout.
        ProgramStart.click(activity, activity.getString(BottomNavigationMenuItem.Find.titleRes))
        val map = ProgramStart.windows().flatMap(AccountSteps::views).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? FindMapBinding }
        map.mViewModel!!.parkWithAreaCodeClicked(map.root)
        ProgramStart.idle()
        AccountSteps.views(ProgramStart.windows().last()).filterIsInstance<EditText>().single().setText("1234")
        tapUntil("Næste") { Screens.shows("Vælg sluttidspunkt") }
        tapUntil("Vælg køretøj") { Screens.shows("Vælg dit køretøj") }
        tapUntil("EF12345") { Screens.shows("Skift køretøj") }
        tapUntil("2 timer") { Screens.shows("Fortsæt") }
        tapUntil("Fortsæt") { Screens.shows("Start parkering") }
        assertTrue(await { Screens.shows("MobilePay") && !Screens.shows("•••• 1234") })
        val parkings = server.areas.parkings.size
        swipe("Start parkering")
        assertTrue(await { server.areas.payments.charges.isNotEmpty() })
        // The app opens the checkout once the charge's answer reaches it, on the main thread.
        var checkout: android.content.Intent? = null
        assertTrue(await { checkout = started.nextStartedActivity ?: checkout; checkout?.component?.className == ReepayPaymentActivity::class.java.name })
        val sheet = Robolectric.buildActivity(ReepayPaymentActivity::class.java, checkout).setup().get()
        assertTrue(await { sheet.isFinishing && Screens.shows("Betalingen blev afvist") })
        val charge = server.areas.payments.charges.values.single()
        assertFalse(charge.approved || charge.used)
        assertEquals(parkings, server.areas.parkings.size)
        assertNotNull(server.areas.payments.mobilePayToken(device))
    }

    /** Lets the looper run until [done] holds or [seconds] have passed. */
    private fun await(seconds: Int = 60, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) ProgramStart.idle()
        return done()
    }

    /** Taps [text] in the topmost window showing it until [done] holds (the screen may not be ready for the first tap). */
    private fun tapUntil(text: String, done: () -> Boolean) {
        repeat(3) {
            assertTrue("never showed $text", await { Screens.shows(text) })
            ProgramStart.click(ProgramStart.windows().last { text in ProgramStart.texts(it) }, text)
            if (await(20, done)) return
        }
        throw AssertionError("tapping $text did not lead on: ${AccountSteps.shown()}")
    }

    /** Drags the swipe button that shows [text] from its start to its end, as a finger would. */
    private fun swipe(text: String) {
        for (root in ProgramStart.windows().reversed()) for (owner in AccountSteps.views(root).filterIsInstance<ViewRootForTest>()) {
            fun find(node: SemanticsNode): SemanticsNode? =
                if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node else node.children.firstNotNullOfOrNull(::find)
            val label = find(owner.semanticsOwner.unmergedRootSemanticsNode) ?: continue
            val track = label.parent?.boundsInRoot ?: label.boundsInRoot
            val start = android.os.SystemClock.uptimeMillis()
            fun touch(action: Int, x: Float, at: Long) = MotionEvent.obtain(start, start + at, action, x, track.center.y, 0)
                .also { (owner as View).dispatchTouchEvent(it); it.recycle() }
            touch(MotionEvent.ACTION_DOWN, track.left + 40f, 0)
            for (step in 1..20) {
                touch(MotionEvent.ACTION_MOVE, track.left + 40f + (track.width - 60f) * step / 20, step * 16L)
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            }
            touch(MotionEvent.ACTION_UP, track.right - 20f, 21 * 16L)
            ProgramStart.idle()
            return
        }
        throw AssertionError("no swipe button shows $text")
    }
}
