package start

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import androidx.test.platform.app.InstrumentationRegistry
import androidx.core.content.IntentCompat
import cameraparking.CameraParkingData
import com.google.firebase.messaging.RemoteMessage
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
import shape.dk.okbil.library.BrandedLaunchActivity
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.push.MyFirebaseMessagingService

/**
 * The camera parking push from the start: with the app left, a camera parking push's notification,
 * and the launcher started from such a push, open the main activity with the push's parking; after
 * the simulator's drive-in, the tapped notification opens the vehicle's running camera parking, and
 * after its drive-out the "ended" push's tapped notification shows the parking's receipt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class CameraParkingPushJobTest {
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

    @Test
    fun aCameraParkingPushOpensTheMainActivityOnItsParking() {
        // The device's vehicle is under a camera parking agreement paid with its OK card.
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(HashMap()))
        val card = server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        Taps.post(server.baseUrl("appservice") + "CreateLprAgreement", """{"deviceId":"device-90001","cardToken":"$card","vehicleToken":"VT-7"}""")
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()

        // The simulator's camera sees the vehicle drive into the camera area: its parking starts.
        assertEquals(200, simulator("DriveIn", """{"registrationNumber":"EF12345","areaId":121,"toBeTakenByOtherProvider":false}"""))

        // The user leaves the app with back (the host ends the finished main activity); the push
        // service then gets a camera parking push.
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(activity.packageName, Process.myPid(), null)
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity); activity.finish(); callActivityOnDestroy(activity) }

        // A camera parking push's notification opens the main activity on the push's parking.
        val before = notifications().size
        push(mapOf("title" to "Din parkering er startet", "body" to "EF12345", "LPR_content" to CAMERA_PUSH))
        val opened = shadowOf(notifications().drop(before).single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("EF12345", IntentCompat.getParcelableExtra(opened, MainActivity.EXTRA_CAMERA_PARKING_DATA, CameraParkingData::class.java)!!.vehicleRegistration)
        // Tapped, it starts the main activity anew on the vehicle's running camera parking, which stays running (no receipt).
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        assertTrue(ProgramStart.idleUntil { Screens.shows("Din parkering er aktiv") })
        ProgramStart.idle()
        assertTrue(Screens.shows("Din parkering er aktiv"))

        // The vehicle drives out; the "ended" push's notification, tapped over that parking once it
        // shows the parking ended (its flow is over, its popover still open), shows its receipt. The
        // manager keeps its notifications in no set order: the ended one is found by its title.
        assertEquals(200, simulator("DriveOut", """{"registrationNumber":"EF12345"}"""))
        val ended = CAMERA_PUSH.replace("LPR_parking_started", "LPR_parking_stopped").replace("\"fee\"", "\"stop_time\":\"2026-01-05T11:30:00+01:00\",\"total_amount\":\"15.00\",\"fee\"")
        push(mapOf("title" to "Parkering afsluttet", "body" to "EF12345", "LPR_content" to ended))
        assertTrue(ProgramStart.idleUntil { Screens.shows("Parkering udløbet") })
        ProgramStart.idle()
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(main, shadowOf(notifications().single { it.extras.getString(Notification.EXTRA_TITLE) == "Parkering afsluttet" }.contentIntent).savedIntent)
        assertTrue(ProgramStart.idleUntil { Screens.shows("Tak for dit køb") && Screens.shows("15,00 kr.") })

        // The launcher, started from a push with the parking, opens the main activity on it too.
        val launcher = Robolectric.buildActivity(BrandedLaunchActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("LPR_content", CAMERA_PUSH)).setup().get()
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals("121", IntentCompat.getParcelableExtra(started, MainActivity.EXTRA_CAMERA_PARKING_DATA, CameraParkingData::class.java)!!.parkingAreaId)
    }

    /** The parking simulator's [operation] (its cameras), asked as its Basic-authorised client does; the response code. */
    private fun simulator(operation: String, json: String): Int {
        val connection = java.net.URL(server.url() + "parkingsimulator/api/v2/Vehicle/$operation").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "Basic dGVzdDp0ZXN0")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.responseCode
    }

    private fun push(data: Map<String, String>) {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("push").setData(data).build())
        ProgramStart.idle()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
}
