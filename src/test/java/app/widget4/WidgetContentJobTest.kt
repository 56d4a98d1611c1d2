/*
 * Places each widget through Robolectric's AppWidgetManager shadow and draws it once with the
 * widget's update for its Glance id. It lets the main looper run until text shows, then reads the
 * view tree: its visible texts in tree order and, for a tap, the link of the activity started.
 * Teardown cancels all work before WorkManager is reset through NewProcess, so the next test
 * begins with none.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.WorkManager
import app.glance.widget.EvWidgetState
import app.widget.glance.SmallParkingWidget
import braletor.BraleTor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAppWidgetManager
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.appwidgets.receivers.BraleTorReceiver
import shape.dk.okbil.appwidgets.receivers.SmallEVWidgetReceiver
import shape.dk.okbil.appwidgets.receivers.SmallParkingWidgetReceiver
import start.DeviceKeyStore
import start.NewProcess
import start.ProgramStart

/**
 * The three home-screen widgets, placed on the home screen and drawn as the app's widget workers
 * draw them (GlanceAppWidget.update): with no parking or charging running, the large widget shows
 * its shortcuts and the small ones their find-nearby card, and each button opens the app's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class WidgetContentJobTest {
    private lateinit var app: CustomApplication
    private lateinit var widgets: ShadowAppWidgetManager

    @Before
    fun setUp() {
        ProgramStart.bindSessionLifecycleService()
        DeviceKeyStore.install()
        NewProcess.withoutWorkManager()
        app = RuntimeEnvironment.getApplication() as CustomApplication
        app.applicationInfo.processName = app.packageName
        widgets = shadowOf(AppWidgetManager.getInstance(app))
    }

    @After
    fun tearDown() {
        // get() blocks until the cancellation has been applied, before WorkManager is reset below.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        NewProcess.withoutWorkManager()
        NewProcess.withoutMainThread()
    }

    /** The widget [id] of [receiver], placed (at [size] in dp, if given) and drawn; its views once they show. */
    private fun place(id: Int, receiver: Class<*>, widget: GlanceAppWidget, size: SizeF? = null): View {
        val provider = ComponentName(app, receiver)
        // The provider must be installed before its id can be bound; the new AppWidgetProviderInfo
        // carries only the component.
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        widgets.bindAppWidgetId(id, provider)
        // The options hold one SizeF in dp and are set before the draw below, so the widget lays
        // out for that size; with null no options are set.
        size?.let { AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, bundleOf(AppWidgetManager.OPTION_APPWIDGET_SIZES to arrayListOf(it))) }
        // Glance's id is looked up from the app widget id, so the binding above must come first.
        runBlocking { widget.update(app, GlanceAppWidgetManager(app).getGlanceIdBy(id)) }
        // Waits until the drawn view has at least one TextView; the assert fails if idleUntil
        // gives up.
        assertTrue(ProgramStart.idleUntil { texts(widgets.getViewFor(id)).isNotEmpty() })
        return widgets.getViewFor(id)
    }

    /**
     * Depth-first with each parent before its children, so a button comes ahead of the texts
     * inside it; a null view gives an empty list.
     */
    private fun views(view: View?): List<View> =
        listOfNotNull(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Texts come in that tree order, which is the order the assertions below list them in.
     */
    private fun texts(view: View?) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the button showing [text]; the link the app is opened with. */
    private fun tap(widget: View, text: String): String {
        // single fails on none and on more than one, so a clickable container whose subtree holds
        // the same text as a clickable child would also match and fail.
        val button = views(widget).filter { it.hasOnClickListeners() }.single { text in texts(it) }
        button.performClick()
        // Runs the pending click work so that the started activity is recorded.
        ProgramStart.idle()
        // nextStartedActivity takes the intent off the queue, so each tap reads only its own
        // start.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Keeps what follows the link's last slash, so a link ending in /goto?kvitteringer gives
        // goto?kvitteringer.
        return opened.data.toString().substringAfterLast('/')
    }

    @Test
    fun theWidgetsShowTheirCardsAndTheirButtonsOpenTheAppsLinks() {
        val large = place(7, BraleTorReceiver::class.java, BraleTor())
        // Genveje is not tapped; the other four texts are tapped below in the same order.
        assertEquals(listOf("Genveje", "Se kvitteringer", "Tank", "Parkering", "Vask"), texts(large))
        assertEquals(
            listOf("goto?kvitteringer", "select_filter?stations", "select_filter?parking", "select_filter?wash"),
            listOf("Se kvitteringer", "Tank", "Parkering", "Vask").map { tap(large, it) },
        )

        val ev = place(8, SmallEVWidgetReceiver::class.java, EvWidgetState())
        assertEquals(listOf("Opladning", "Find i nærheden"), texts(ev))
        assertEquals("select_filter?ev", tap(ev, "Opladning"))

        val parking = place(9, SmallParkingWidgetReceiver::class.java, SmallParkingWidget())
        assertEquals(listOf("Parkering", "Find i nærheden"), texts(parking))
        assertEquals("select_filter?parking", tap(parking, "Parkering"))

        // A small widget that is wide but short shows the logo.
        val wide = place(10, SmallParkingWidgetReceiver::class.java, SmallParkingWidget(), SizeF(250f, 110f))
        // The shadow lookup is null-safe, and the logo is matched by the resource id it was
        // created from.
        assertTrue(views(wide).filterIsInstance<ImageView>().any { shadowOf(it.drawable)?.createdFromResId == dk.ok.android.obrono.R.drawable.icon_navbar_logo })
    }
}
