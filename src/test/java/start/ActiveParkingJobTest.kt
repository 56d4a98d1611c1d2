package start

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Process
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.JobIntentService
import com.google.firebase.messaging.RemoteMessage
import dk.ok.android.obrono.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import shape.dk.okbil.push.MyFirebaseMessagingService
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.WorkManager
import app.databinding2.ParkingProcessIndicatorBinding
import app.widget.glance.SmallParkingWidget
import app.widgets.data.SmallParkingWidgetData
import appwidgets.storage.readWidgetsData
import dk.brarono.appwidgets.entities.small.SmallParkingWidgetState
import dk.brarono.appwidgets.workers.SmallParkingWidgetWorker
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import shape.dk.okbil.appwidgets.receivers.BraleTorReceiver
import shape.dk.okbil.appwidgets.receivers.SmallParkingWidgetReceiver
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import java.time.Duration
import shape.dk.okbil.CustomApplication

/**
 * From the start: a parking the server holds for the device, started elsewhere, shows
 * on the front page and as a card of the active transactions; the small parking widget and the large
 * widget show it. The large one's stop link stops it on the server and shows the receipt, and the
 * widgets show it no more: the small one offers to find parking. The ended parking's push shows the
 * rich parking notification, whose restart starts it again on the server; the widget's extend link,
 * over the progress the small one opens, extends that one, and so does the extend push's
 * notification, whose stop, confirmed, ends it; a push whose kept choice the area's closed hours
 * refuse shows the refusal. The device holds the demo card with demo mode off:
 * all of it is the server's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class, shadows = [ActiveParkingJobTest.WorkKeepingJobScheduler::class])
@LazyApplication(LazyLoad.ON)
class ActiveParkingJobTest {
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
    fun aParkingStartedElsewhereShowsAndItsLinkStopsIt() {
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "EF12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(),
        )
        val card = server.areas.payments.registerOkCard("device-90001", "7099123412341234")
        // The device also holds the demo card: demo mode is offered but off, so parking goes to the server.
        server.areas.payments.registerOkCard("device-90001", "7071260426386024")
        val parking = server.areas.startParkingElsewhere("device-90001", card, "EF12345", "1234", 120)
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        Screens.closeWhatsNew()

        // The front page shows the running parking, and the active transactions hold its card.
        assertTrue(await { ProgramStart.texts(activity).any(expiresSoon) })
        val indicators = ProgramStart.windows().flatMap(::views).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            .filterIsInstance<ParkingProcessIndicatorBinding>()
        assertTrue(indicators.any { "Volvo V70 - EF12345" in ProgramStart.texts(it.root) })

        // The small parking widget, placed on the home screen, shows the parking after the app's
        // widget refresh.
        val app = activity.application
        // The host's part: a device's app runs in its default process, named after its package,
        // where WorkManager runs the app's work (its next instance, as in a new process).
        app.applicationInfo.processName = app.packageName
        NewProcess.withoutWorkManager()
        // The large widget is placed beside it. The system updates each widget through its own
        // receiver (Robolectric would hand an update broadcast to every receiver with its action, so
        // each is sent Glance's update for the receiver it names).
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        for ((id, receiver) in listOf(7 to BraleTorReceiver::class.java, 8 to SmallParkingWidgetReceiver::class.java)) {
            val provider = ComponentName(app, receiver)
            widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
            widgets.bindAppWidgetId(id, provider)
            app.sendBroadcast(Intent(GlanceAppWidgetReceiver.ACTION_DEBUG_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
        assertTrue(await { runBlocking { GlanceAppWidgetManager(app).getGlanceIds(SmallParkingWidget::class.java) }.isNotEmpty() })
        val parked = refreshWidget(app)
        assertEquals(SmallParkingWidgetState.ActiveParking.ordinal, parked.smallParkingWidgetState)
        assertEquals("OK Parkering Vesterbro", parked.widgetParkingData.area.name)
        // The large widget draws the parking's card with its stop link.
        assertTrue(await { texts(widgets.getViewFor(7)).containsAll(listOf("OK Parkering Vesterbro", "Stop parkering")) })

        // The large widget's stop link stops the parking on the server and the receipt follows; the
        // large widget then no longer shows the parking.
        val link = Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
        link.invoke(activity, tap(widgets.getViewFor(7), "Stop parkering"))
        assertTrue(await { parking.stopped })
        assertTrue(await { Screens.shows("Tak for dit køb") })
        Screens.clickView("Ikke nu")
        Screens.click("Luk")
        assertTrue(await { !Screens.shows("Tak for dit køb") })
        assertTrue(texts(widgets.getViewFor(7)).toString(), await { "Stop parkering" !in texts(widgets.getViewFor(7)) })

        // With no parking running, the widget offers to find parking.
        assertTrue(await { refreshWidget(app).smallParkingWidgetState == SmallParkingWidgetState.FindParking.ordinal })

        // The user leaves the app; the ended parking's push shows the rich parking notification
        // (its service's work run as the job scheduler would, then again on its refresh alarm),
        // whose restart starts the parking again on the server.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        push("parkering_afsluttet", parking.token)
        relayBroadcasts { shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send() }
        relayBroadcasts { notificationView().findViewById<View>(R.id.radioButton1)!!.performClick() }
        relayBroadcasts { notificationView().findViewById<View>(R.id.actionButton)!!.performClick() }
        assertTrue(await { server.areas.parkings.values.any { it !== parking && it.plate == "EF12345" && !it.stopped } })

        // Once the app shows the restarted parking (started for the duration last chosen, half an
        // hour), the small widget's link opens its progress; the extend link, over that sheet, opens
        // the extension (the area's mini map in its header), whose half hour more moves the end on the server
        // (the area closes six hours after the server starts: the later extensions stay before that).
        val restarted = server.areas.parkings.values.single { it !== parking && it.plate == "EF12345" }
        assertEquals(30, Duration.between(restarted.start, restarted.end).plusSeconds(30).toMinutes())
        assertTrue(await { ProgramStart.texts(activity).any(expiresSoon) })
        assertEquals(SmallParkingWidgetState.ActiveParking.ordinal, refreshWidget(app).smallParkingWidgetState)
        link.invoke(activity, tap(widgets.getViewFor(8), "Slutter"))
        assertTrue(await { Screens.shows("Din parkering kører.") })
        val before = restarted.end
        link.invoke(activity, q1_2.e(activity, "parking_action?extend&token=${restarted.token}"))
        // A tap before the step is ready does nothing (the half hour before it knows the parking's end, Fortsæt while a price loads).
        Screens.tapUntil("30 min.") { Screens.shows("6,00\u00A0kr.") }
        Screens.tapUntil("Fortsæt") { Screens.shows("Total pris") }
        Taps.swipe(ProgramStart.windows().last { "Forlæng parkering" in ProgramStart.texts(it) }, "Forlæng parkering")
        assertTrue(await { restarted.end == before.plusMinutes(30) })

        // Its extend push's notification shows at once the area, the time left and the price of the
        // duration last chosen, half an hour at 12 kr. an hour (its end asked on the minute, from the
        // parking's end with seconds), and Forlæng extends the parking on the server by that half hour.
        push("parkering_forlaeng", restarted.token)
        assertTrue(notificationTexts().toString(), notificationTexts().containsAll(listOf("OK Parkering Vesterbro", "6,0 kr")) && notificationTexts().any { it.matches(Regex("\\d+ min")) })
        val end = restarted.end
        relayBroadcasts { notificationView().findViewById<View>(R.id.actionButton)!!.performClick() }
        assertEquals(end.plusMinutes(30), restarted.end)
        // The next push's third duration, two hours, prices and extends by its own minutes.
        push("parkering_forlaeng", restarted.token)
        relayBroadcasts { notificationView().findViewById<View>(R.id.radioButton3)!!.performClick() }
        relayBroadcasts { notificationView().findViewById<View>(R.id.actionButton)!!.performClick() }
        assertEquals(end.plusMinutes(150), restarted.end)

        // Its next push's "Stop parkering" asks to confirm; confirmed, the parking ends on the server
        // (and the app's sessions, reloaded, hold one started elsewhere meanwhile).
        val late = server.areas.startParkingElsewhere("device-90001", card, "EF12345", "1234", 330)
        push("parkering_forlaeng", restarted.token)
        relayBroadcasts { notificationView().findViewById<View>(R.id.cancelParkingButton)!!.performClick() }
        relayBroadcasts { notificationView().findViewById<View>(R.id.cancelActionButton)!!.performClick() }
        assertTrue(await { restarted.stopped })

        // That parking's kept choice, two hours more, would end in the area's closed hours: its push
        // shows the refusal, whose Annuller takes the notification away.
        push("parkering_forlaeng", late.token)
        assertTrue(notificationTexts().toString(), "Området er lukket" in notificationTexts() && "OK Parkering Vesterbro" !in notificationTexts())
        relayBroadcasts { notificationView().findViewById<View>(R.id.cancelButton)!!.performClick() }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.none { it.bigContentView != null })
    }

    /** A parking push of [category] for the session; the notification service's work it enqueues runs. */
    private fun push(category: String, session: String) {
        val before = WorkKeepingJobScheduler.enqueued.size
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("push").setData(mapOf("category" to category, "sessionToken" to session, "title" to "Parkering", "body" to session)).build())
        runJob(*WorkKeepingJobScheduler.enqueued.drop(before).toTypedArray())
    }

    /** The system's job scheduler, keeping each piece of work enqueued to it for the walk to run. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int = super.enqueue(job, work).also { enqueued += work.intent }

        companion object {
            val enqueued = mutableListOf<Intent>()
        }
    }

    /** Runs pieces of the notification service's work off the main thread, as its job does: enqueued together, one service serves them in turn (a new one after its earlier work ended). */
    private fun runJob(vararg intents: Intent) {
        val notificationService = Robolectric.buildService(ParkingNotificationService::class.java).create().get()
        val work = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        val worker = Thread { intents.forEach { work.invoke(notificationService, it) } }.apply { start() }
        assertTrue("the notification's work did not end", await { !worker.isAlive })
    }

    /** The newest parking notification's expanded view (the app's local notifications, such as its messages' notice, have none of their own). */
    private fun notificationView(): View {
        val app = RuntimeEnvironment.getApplication()
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last { it.bigContentView != null }.bigContentView.apply(app, FrameLayout(app))
    }

    private fun notificationTexts(): List<String> = views(notificationView()).filterIsInstance<TextView>().map { it.text.toString() }

    /** Runs [action] and hands the broadcasts it sends to the notification service, as its receiver does. */
    private fun relayBroadcasts(action: () -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        val sent = shadowOf(app).broadcastIntents.size
        action()
        ProgramStart.idle()
        shadowOf(app).broadcastIntents.drop(sent).forEach { runJob(Intent(it).setClass(app, ParkingNotificationService::class.java)) }
    }

    /** The app's widget refresh (q1_2.f) with the small parking widget's worker run to its end; the widget's data. */
    private fun refreshWidget(app: android.app.Application): SmallParkingWidgetData {
        val runs = { WorkManager.getInstance(app).getWorkInfosByTag(SmallParkingWidgetWorker::class.java.name).get().filter { it.periodicityInfo == null } }
        val before = runs().size
        runBlocking { q1_2.f(app) }
        val ran = await { runs().size > before && runs().all { it.state.isFinished } }
        assertTrue("the widget's worker: ${runs()}", ran)
        val glanceId = runBlocking { GlanceAppWidgetManager(app).getGlanceIds(SmallParkingWidget::class.java) }.single()
        return readWidgetsData(runBlocking { SmallParkingWidget().getAppWidgetState<Preferences>(app, glanceId) }).smallParkingWidgetData
    }

    /** The parking's end as the front page tells it, today or, late in the day, tomorrow. */
    private val expiresSoon = { text: String -> text.startsWith("Udløber i dag") || text.startsWith("Udløber i morgen") }

    /** Lets the looper run until [done] holds or a minute has passed (a slow machine takes its time). */
    private fun await(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) ProgramStart.idle()
        return done()
    }

    private fun texts(widget: View) = views(widget).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the widget's button whose text begins with [text]; the intent it starts. */
    private fun tap(widget: View, text: String): Intent {
        views(widget).filter { it.hasOnClickListeners() }.single { button -> texts(button).any { it.startsWith(text) } }.performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
