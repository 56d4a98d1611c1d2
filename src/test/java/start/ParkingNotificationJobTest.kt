package start

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.core.content.IntentCompat
import cameraparking.CameraParkingData
import com.google.firebase.messaging.RemoteMessage
import dk.ok.android.obrono.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import shape.dk.okbil.library.BrandedLaunchActivity
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.push.MyFirebaseMessagingService

/**
 * H4 and the camera parking push from the start: with the app in the background, a parking's
 * extend push shows the rich parking notification for its parking, whose Forlæng extends it on the
 * server and whose confirmed Stop ends it there; a camera parking push's notification, and the
 * launcher started from such a push, open the main activity with the push's parking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class ParkingNotificationJobTest {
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

        private const val CAMERA_PUSH = """{"push_notification_type":"LPR_parking_started","start_time":"2026-01-05T10:00:00+01:00",
            "parking_area_id":"121","vehicle_registration":"EF12345","provider":"OK Parkering","masked_payment_method":"•••• 1234",
            "payment_method_type":1,"fee":"0,00","transactionID":"T-1","payment_identification":"P-1"}"""
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var service: ParkingNotificationService

    @Test
    fun theExtendPushShowsTheParkingNotificationWhoseForlaengExtendsIt() {
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(),
        )
        val card = server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        val parking = server.areas.startParkingElsewhere("device-90001", card, "EF12345", "1234", 10)
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).any { it.startsWith("Udløber") } })

        // The user leaves the app; the push service then gets the parking's extend push.
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(activity.packageName, Process.myPid(), null)
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        push(mapOf("category" to "parkering_forlaeng", "sessionToken" to parking.token, "title" to "Din parkering udløber snart", "body" to "Forlæng den her"))
        // The service's work, as the job scheduler runs it; the notification then refreshes on its
        // alarm and shows the parking's area.
        runJob(Intent())
        relayBroadcasts { shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send() }
        assertTrue(notificationTexts().toString(), "OK Parkering Vesterbro" in notificationTexts())

        // Forlæng extends by the chosen hour on the server.
        val end = parking.end
        clickNotification(R.id.actionButton)
        assertEquals(end.plusHours(1), parking.end)

        // Its Stop asks to confirm; the confirmed stop ends the parking on the server.
        clickNotification(R.id.cancelParkingButton)
        clickNotification(R.id.cancelActionButton)
        assertTrue(await { parking.stopped })

        // A camera parking push's notification opens the main activity on the push's parking.
        val before = notifications().size
        push(mapOf("title" to "Din parkering er startet", "body" to "EF12345", "LPR_content" to CAMERA_PUSH))
        val opened = shadowOf(notifications().drop(before).single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("EF12345", IntentCompat.getParcelableExtra(opened, MainActivity.EXTRA_CAMERA_PARKING_DATA, CameraParkingData::class.java)!!.vehicleRegistration)

        // So does the launcher, started from a push with the parking.
        val launcher = Robolectric.buildActivity(BrandedLaunchActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("LPR_content", CAMERA_PUSH)).setup().get()
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals("121", IntentCompat.getParcelableExtra(started, MainActivity.EXTRA_CAMERA_PARKING_DATA, CameraParkingData::class.java)!!.parkingAreaId)
    }

    /** Lets the looper run until [done] holds or a minute has passed (the server answers on other threads). */
    private fun await(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) ProgramStart.idle()
        return done()
    }

    private fun push(data: Map<String, String>) {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("push").setData(data).build())
        ProgramStart.idle()
    }

    /** Runs one piece of the notification service's work off the main thread, as its job does. */
    private fun runJob(intent: Intent) {
        if (!::service.isInitialized) service = Robolectric.buildService(ParkingNotificationService::class.java).create().get()
        val work = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        val worker = Thread { work.invoke(service, intent) }
        worker.start()
        val deadline = System.currentTimeMillis() + 60_000
        while (worker.isAlive && System.currentTimeMillis() < deadline) ProgramStart.idle()
        assertTrue("the notification's work did not end", !worker.isAlive)
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The texts of the newest notification's expanded view. */
    private fun notificationTexts(): List<String> =
        views(notifications().last().bigContentView.apply(app, FrameLayout(app))).filterIsInstance<TextView>().map { it.text.toString() }

    /** Clicks a view of the notification's expanded view; the broadcast it sends becomes the service's work. */
    private fun clickNotification(id: Int) = relayBroadcasts {
        notifications().last().bigContentView.apply(app, FrameLayout(app)).findViewById<View>(id)!!.performClick()
    }

    /** Runs [action] and hands the broadcasts it sends to the notification service, as its receiver does. */
    private fun relayBroadcasts(action: () -> Unit) {
        val sent = shadowOf(app).broadcastIntents.size
        action()
        ProgramStart.idle()
        shadowOf(app).broadcastIntents.drop(sent).forEach { runJob(Intent(it).setClass(app, ParkingNotificationService::class.java)) }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
