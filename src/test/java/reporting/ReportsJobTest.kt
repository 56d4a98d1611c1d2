package reporting

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.action.EventDispatcher
import app.analytics.AppFirebaseAnalyticsTracker
import app.bindings.AppConfigurationProvider2
import app.di2.AppComponent
import app.errorlog.AppErrorLog
import app.identity.MParticleAnalyticsTracker
import dk.brarono.apperrorlogging.database.LogErrorDataBase
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.componentkit3.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import start.ProgramStart

/**
 * What the app reports in the background once it has started: its analytics trackers are set up,
 * an error a screen reports is written to the error log database and synced by SyncErrorLogWorker
 * once the device charges, and the device's push token is saved at the push service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class ReportsJobTest {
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

    @Test
    fun anErrorIsSyncedOnceTheDeviceChargesAndThePushTokenIsSaved() {
        ProgramStart.launch()
        val app = RuntimeEnvironment.getApplication() as CustomApplication
        // The host's part: the app runs in its default process, where WorkManager follows
        // constraints, on a device whose network reaches the internet.
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)

        // Analytics: the application set up its trackers (not in demo mode).
        assertTrue(ProgramStart.idleUntil { EventDispatcher.enabled })
        val trackers: List<Class<*>> = EventDispatcher.items.map { it.javaClass }
        assertTrue(trackers.toString(), MParticleAnalyticsTracker::class.java in trackers && AppFirebaseAnalyticsTracker::class.java in trackers)

        // A screen reports an error (as the address step does); the sync waits for a charger.
        WorkRequestContext(app, 1).logToRemote(
            AppErrorLog(errorType = AppErrorLogErrorType.InternalAppError, action = "Missing input", description = "No address", errorCode = 20007),
        )
        val work = WorkManager.getInstance(app)
        assertTrue(ProgramStart.idleUntil { work.getWorkInfosForUniqueWork("sync_error_log_work").get().any { it.state == WorkInfo.State.ENQUEUED } })
        assertEquals(emptyList<Any>(), server.areas.errorLogAndPush.errorLogs("device-90001"))
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING),
        )
        app.sendBroadcast(Intent(BatteryManager.ACTION_CHARGING))
        val ran = ProgramStart.idleUntil { work.getWorkInfosForUniqueWork("sync_error_log_work").get().all { it.state == WorkInfo.State.SUCCEEDED } }
        assertTrue(work.getWorkInfosForUniqueWork("sync_error_log_work").get().toString(), ran)
        val synced = server.areas.errorLogAndPush.errorLogs("device-90001")
        assertEquals(listOf(20007 to 2), synced.map { it["errorCode"] to it["errorType"] })
        // What was sent is gone from the database.
        assertEquals(0, runBlocking(Dispatchers.IO) { LogErrorDataBase.getInstance(app).errorDao().allErrors }.size)

        // The push token the app registers for the device is saved at the push service.
        val graph = app.generatedComponent() as AppComponent
        val configuration = (graph.appConfigurationComponentProvider.get() as AppConfigurationProvider2).appConfiguration()
        val sent = runBlocking { graph.pushTokenRequestComponentProvider.get().sendToken("fcm-token-1", "device-90001", configuration).waitForResult() }
        assertTrue(sent.toString(), sent is Result.Success)
        assertEquals("fcm-token-1", server.areas.errorLogAndPush.pushToken("device-90001")?.get("pushTokenValue"))
    }
}
