package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.gms.maps.internal.PlainMapView
import dk.ok.android.obrono.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * The device's place and the map from the start (the fused location and map renderer stand-ins):
 * a new install allows the location from the Find map's own prompt; with the device at Station
 * Vesterbro the app has arrived there (the Find map offers its nearby services at 0 m, and its
 * tooltip points them out); the Find map holds a marker per station of
 * the server, and a tap on Aarhus Nord's marker shows the station's card; under the parking
 * filter a tap on a parking area's marker shows the area's card, which starts the parking flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class MapJobTest {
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
    fun atAStationTheAppHasArrivedAndAMarkerOnTheMapOpensItsStation() {
        // A new install: Android's location dialog, which the map asks for at the start, is
        // dismissed; after the onboarding, the Find map's own prompt asks again and it is allowed.
        val activity = ProgramStart.launch(newInstall = true)
        answerPermissionRequest(activity, granted = false)
        Screens.passOnboarding(allowMarketing = false)
        assertTrue(ProgramStart.idleUntil { "Placering slået fra" in ProgramStart.texts(activity) })
        ProgramStart.click(activity, "Find")
        Screens.clickView("Slå placering til")
        answerPermissionRequest(activity, granted = true)
        // Allowed, the map's own prompt is gone.
        val map = views(activity.window.decorView).filterIsInstance<PlainMapView>().single()
        val page = generateSequence(map as View) { it.parent as? View }.first { it is MotionLayout }
        assertTrue(ProgramStart.idleUntil { frame(page); "Slå placering til" !in onScreen(page) })
        // The device stands at Station Vesterbro.
        val vesterbro = server.stations().first { it["Konceptanlaegsnavn"] == "Station Vesterbro" }
        locate(activity, (vesterbro["Wgs84Breddegrad"] as Number).toDouble(), (vesterbro["Wgs84Laengdegrad"] as Number).toDouble())

        // Arrived: the Find map offers the nearby services, the front page no longer asks for the
        // location, and the station list has the device at Vesterbro.
        assertTrue(ProgramStart.idleUntil { ProgramStart.texts(activity).containsAll(listOf("Services i nærheden", "0 m")) })
        assertTrue(ProgramStart.idleUntil { "Placering slået fra" !in ProgramStart.texts(activity) })
        assertTrue(ProgramStart.idleUntil { Screens.shows("Se services i nærheden af stationen") })
        val stations = server.stations().map { (it["Wgs84Breddegrad"] as Number).toDouble() to (it["Wgs84Laengdegrad"] as Number).toDouble() }
        assertTrue(ProgramStart.idleUntil { map.shownMarkers().map { it.position.latitude to it.position.longitude }.containsAll(stations) })

        val aarhus = map.shownMarkers().first { it.position.latitude == 56.19 }
        tap(map, aarhus.x, aarhus.y)
        val card = page.findViewById<View>(R.id.find_map_point_of_interest_card)!!
        assertTrue(ProgramStart.idleUntil { frame(page); card.isShown && "Randersvej 200" in ProgramStart.texts(card) })

        // Under the parking filter, with the map dragged off the areas, a tap on OK Parkering
        // Vesterbro's marker shows the area's card, whose "Start parkering" starts the parking
        // flow (a new device is first asked for a payment method and a vehicle).
        Screens.clickView("Parkering")
        assertTrue(ProgramStart.idleUntil { frame(page); map.shownMarkers().any { it.position.latitude == 55.6721 } && "OK Parkering Vesterbro" in onScreen(page) })
        drag(map, 100f)
        assertTrue(ProgramStart.idleUntil { frame(page); "Uden for parkeringsområde" in onScreen(page) })
        val area = map.shownMarkers().last { it.position.latitude == 55.6721 }
        tap(map, area.x, area.y)
        assertTrue(ProgramStart.idleUntil { frame(page); "OK Parkering Vesterbro" in onScreen(page) })
        views(page).first { it is TextView && it.text == "Start parkering" && it.isOnScreen() }.let { (it.parent as View).performClick() }
        assertTrue(ProgramStart.idleUntil { Screens.shows("Parker med appen") })
    }
}

/** Sets the device's location as its GPS reports it. */
internal fun locate(activity: Activity, latitude: Double, longitude: Double) {
    val locationManager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/**
 * Android's answer to the app's pending permission request, handed back as its dialog does:
 * [granted] allows what was asked; otherwise the dialog was dismissed.
 */
internal fun answerPermissionRequest(activity: Activity, granted: Boolean) {
    check(ProgramStart.idleUntil { shadowOf(activity).lastRequestedPermission != null }) { "no permission request" }
    val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
    if (granted) shadowOf(activity.application).grantPermissions(*asked)
    val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED })
    shadowOf(activity).receiveResult(activity.packageManager.buildRequestPermissionsIntent(asked),
        if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED, answer.takeIf { granted })
    ProgramStart.idle()
}

/** A drag of the map sideways by [dx] pixels. */
internal fun drag(map: View, dx: Float) {
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx / 2, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx).forEach { (action, x) ->
        val event = MotionEvent.obtain(time, time, action, map.width / 2f + x, map.height / 2f, 0)
        map.dispatchTouchEvent(event)
        event.recycle()
    }
    ProgramStart.idle()
}

internal fun View.isOnScreen() = isShown && getGlobalVisibleRect(Rect())

/** The texts on screen in [root] (a pager's other pages are off it). */
internal fun onScreen(root: View) = views(root).filter { it is TextView && it.isOnScreen() }.map { (it as TextView).text.toString() }

/** A tap at a point of the map, dispatched from the map page as the screen hands it on. */
internal fun tap(map: View, x: Float, y: Float) {
    val page = generateSequence(map) { it.parent as? View }.first { it is MotionLayout }
    val pageAt = IntArray(2).also(page::getLocationInWindow)
    val mapAt = IntArray(2).also(map::getLocationInWindow)
    val px = mapAt[0] - pageAt[0] + x
    val py = mapAt[1] - pageAt[1] + y
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val event = MotionEvent.obtain(time, time, action, px, py, 0)
        page.dispatchTouchEvent(event)
        event.recycle()
    }
    ProgramStart.idle()
}

/**
 * Draws [view] once, as a device's frame does: a motion layout moves to its new state while it
 * is drawn, and Robolectric draws no view that Compose hosts.
 */
internal fun frame(view: View) {
    view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
}

internal fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
