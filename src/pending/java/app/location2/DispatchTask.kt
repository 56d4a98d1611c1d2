/*
 * Bundles unrelated callbacks behind one class: every instance carries two untyped values, first
 * and second, and kind picks the job in entry points that serve several jobs. Each interface
 * method casts first and second to the types its job needs, so a kind paired with the wrong values
 * fails with a ClassCastException. The jobs include merging event metadata read from SQLite,
 * building a name/value pair from app and device info, applying window insets to padding and
 * margins, and driving the location components. Others handle Firebase Remote Config stream
 * connections and fetch results.
 */
package app.location2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import c7.z
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.internal.mlkit_vision_barcode.za_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import dk.brarono.componentkit2.Promise
import dk.brarono.componentkit2.functions.Performer
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import shape.dk.location.ProxyLocationProvider.Mode
import shape.dk.okbil.pages.MainActivity
import app.common.f0

// Shared callback object; `kind` selects which job the generic callbacks run.
class DispatchTask : Performer, f0, z4.a_2, ba.f_2, y4.h, w8.i, w8.c_2, OnApplyWindowInsetsListener {
    /**
     * Set once by a constructor; its runtime type depends on which method and kind read it.
     */
    val first: Any?

    val kind: Int

    val second: Any?

    override fun a(o: m8.o) = MainActivity.onMapReadyForFragment(
        second as Fragment,
        first as MainActivity,
        o
    )

    /**
     * Loads up to config.b events for c, then fills the room left with events of the same
     * transport at every other priority, and finally attaches each event's stored metadata.
     */
    override fun apply(o: Any?): Any {
        val b = first as y4.j
        val c = second as r4.k_2
        val db = o as SQLiteDatabase
        val config = b.d
        val eventsForPayloadAndTransport = b.d(db, c, config.b)
        for (priority in Priority.values()) {
            if (priority != c.c) {
                // Example: with config.b of 100 and 60 events loaded first, the next priority can
                // add up to 40; once the list holds 100, remaining is zero and the loop stops. The
                // priority already loaded is skipped.
                val remaining = config.b - eventsForPayloadAndTransport.size
                if (remaining <= 0) {
                    break
                }
                eventsForPayloadAndTransport.addAll(
                    b.d(
                        db,
                        c.b(priority),
                        remaining
                    )
                )
            }
        }
        val hashMap = HashMap<Long, MutableSet<y4.i>>()
        // Builds the WHERE clause from the ids in list order, with commas between them and none
        // after the last, e.g. ids 3 and 7 give event_id IN (3,7).
        val sb = StringBuilder("event_id IN (")

        var i = 0
        while (i < eventsForPayloadAndTransport.size) {
            sb.append((eventsForPayloadAndTransport[i] as y4.b_2).a)
            if (i < eventsForPayloadAndTransport.size - 1) {
                sb.append(',')
            }
            i++
        }
        sb.append(')')

        db.query(
            "event_metadata", arrayOf("event_id", "name", "value"),
            sb.toString(),
            null as Array<String>?,
            null as String?,
            null as String?,
            null as String?
        ).also {
            // Rows are grouped by event id into one set per event; the cursor is closed in finally
            // even when a read throws.
            try {
                while (it.moveToNext()) {
                    val eventId = it.getLong(0)
                    val metadataSet = hashMap[eventId]
                        ?: HashSet<y4.i>().also { created -> hashMap[eventId] = created }
                    metadataSet.add(y4.i(it.getString(1), it.getString(2)))
                }
            } finally {
                it.close()
            }
        }
        return eventsForPayloadAndTransport.also {
            // Each event that has metadata is replaced in place through the iterator's set with a
            // copy whose c is rebuilt to include those name/value pairs, so list order and size
            // stay the same.
            it.listIterator().apply {
                while (hasNext()) {
                    (next() as y4.b_2).also { event ->
                        if (hashMap.containsKey(event.a)) {
                            val builder = event.c.c()
                            for (metadata in hashMap[event.a]!!) {
                                builder.a(metadata.a, metadata.b)
                            }
                            set(y4.b_2(event.a, event.b, builder.b()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a name/value pair from the Context found in the container; selector.a picks what the
     * value is, and every branch falls back to an empty string when nothing is found.
     */
    override fun d(container: la.d): Any {
        val name = first as String
        val selector = second as ja.a_2

        val context = container.a(Context::class.java) as Context

        val value: String = when (selector.a) {
            // Selector 20 gives the target SDK version as text and 21 the minimum SDK version,
            // each empty if applicationInfo is null.
            20 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""

            21 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""

            // Selector 22 reports the first form factor the device declares, checked in the order
            // television, watch, automotive, embedded; a device that declares none of them gets an
            // empty string.
            22 -> when {
                context.packageManager.hasSystemFeature("android.hardware.type.television") -> {
                    "tv"
                }

                context.packageManager.hasSystemFeature("android.hardware.type.watch") -> {
                    "watch"
                }

                context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> {
                    "auto"
                }

                context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> {
                    "embedded"
                }

                else -> {
                    ""
                }
            }

            else -> {
                // Any other selector takes the package that installed this app and passes it
                // through FirebaseCommonRegistrar.a; with no known installer the value is empty.
                context.packageManager.getInstallerPackageName(
                    context.packageName
                )?.let {
                    FirebaseCommonRegistrar.a(
                        it
                    )
                } ?: ""
            }
        }
        return xb.a_2(name, value)
    }

    /**
     * Any kind except 6 passes each map entry to y4.j.e as a Long count with reason INVALID_PAYLOD
     * and the entry key; kind 6 deletes the events whose _id is in the given collection.
     */
    override fun execute(): Any? {
        return if (kind != 6) {
            val b = first as x4.d
            for (entry in (second as HashMap<*, *>).entries) {
                (b.i as y4.j).e(
                    (entry.value as Int).toLong(),
                    LogEventDropped.Reason.INVALID_PAYLOD,
                    entry.key as String
                )
            }
            null
        } else {
            (first as x4.d).c.let {
                it as y4.j
                (second as Iterable<*>).let { iterable ->
                    if (iterable.iterator().hasNext()) {
                        it.a().compileStatement("""DELETE FROM events WHERE _id in ${y4.j.g(iterable)}""".trimIndent()).execute()
                    }
                }
                null
            }
        }
    }

    /**
     * Padding and margins are rebuilt from the initial values kept in state plus the current
     * insets, so repeated inset passes do not stack.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val insetter = first as r8.c_2
        val state = second as zd.c_2

        WindowInsetsCompat(compat)

        if (Log.isLoggable("Insetter", 3)) Log.d("Insetter", "applyInsetsToView. View: $view. Insets: $compat. State: $state")

        // Each side mask from a to d names a set of inset types; a zero mask keeps the view's
        // current value on that side. Example: initial left padding 16 with a left inset of 24
        // gives 40, and a second pass with the same inset still gives 40, not 64.
        val paddingTypes: z = (insetter.b as z).b(0)
        val initialPadding = state.a

        // When all four masks are zero the padding is left untouched.
        if ((paddingTypes.a or paddingTypes.b or paddingTypes.c or paddingTypes.d) != 0) {
            val left =
                if (paddingTypes.a == 0) view.paddingLeft else initialPadding.a + (compat.getInsets(paddingTypes.a)).left

            val top =
                if (paddingTypes.b == 0) view.paddingTop else initialPadding.b + (compat.getInsets(paddingTypes.b)).top

            val right =
                if (paddingTypes.c == 0) view.paddingRight else initialPadding.c + (compat.getInsets(paddingTypes.c)).right

            val bottom =
                if (paddingTypes.d == 0) view.paddingBottom else initialPadding.d + (compat.getInsets(paddingTypes.d)).bottom

            view.setPadding(
                left, top, right, bottom
            )
        }

        val marginTypes: z = (insetter.c as z).b(0)
        val initialMargins = state.b

        if ((marginTypes.a or marginTypes.b or marginTypes.c or marginTypes.d) != 0) {
            // Margin handling needs MarginLayoutParams, so any other params type throws
            // IllegalArgumentException.
            val layoutParams =
                view.layoutParams as? ViewGroup.MarginLayoutParams ?: throw IllegalArgumentException(
                    "Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams"
                )

            val left = if (marginTypes.a == 0) layoutParams.leftMargin else initialMargins.a + (compat.getInsets(marginTypes.a)).left

            val top = if (marginTypes.b == 0) layoutParams.topMargin else initialMargins.b + compat.getInsets(marginTypes.b).top

            val right = if (marginTypes.c == 0) layoutParams.rightMargin else initialMargins.c + compat.getInsets(marginTypes.c).right

            val bottom = if (marginTypes.d == 0) layoutParams.bottomMargin else initialMargins.d + compat.getInsets(
                marginTypes.d
            ).bottom

            // Layout params are reassigned only when some margin changed, because setting them
            // requests a new layout pass.
            if (!(left == layoutParams.leftMargin && top == layoutParams.topMargin && right == layoutParams.rightMargin && bottom == layoutParams.bottomMargin)) {
                layoutParams.setMargins(
                    left, top, right, bottom
                )
                view.layoutParams = layoutParams
            }
        }
        return compat
    }

    /**
     * Kind 0 starts the tracker in NORMAL mode and resolves second with true; kind 1 loads points
     * into an IntervalGpsComponent; kind 2 stops one; any other kind resolves second with the
     * provider's single point as a list.
     */
    override fun perform() = if (kind == 0) {
        (first as LocationComponent2).also {
            if (it.mode == Mode.NORMAL) {
                Promise<Any?>()
                it.locationSource.async(LocationSourceTask(it.locationSource))
            }
            (second as Promise<Boolean?>).returnValue(
                true
            )
        }.let { Unit }
    } else if (kind != 1) {
        if (kind != 2) {
            (first as PointProviderComponent).also { provider ->
                val points = ArrayList<GpsPoint>()
                points.add(provider.point)
                (second as Promise<ArrayList<GpsPoint>>).returnValue(points)
            }.let { Unit }
        } else {
            (first as IntervalGpsComponent).also {
                // Clearing running first makes scheduleNext cancel the pending timer without
                // starting another.
                it.running = false
                it.scheduleNext()
                (second as Promise<Boolean?>).returnValue(true)
            }.let { Unit }
        }
    } else {
        val provider = first as GpsPointProvider
        val component = second as IntervalGpsComponent

        // Points reach PointQueue on the component's executor, while scheduleNext is called right
        // away and starts a timer only if running is already set.
        provider.providePoint().onResult(PointQueue(component), component.executor)

        component.scheduleNext()
    }

    /**
     * cacheClient.c is written inside the client's monitor, so other code that synchronizes on the
     * client reads a consistent value.
     */
    override fun then(o: Any?): w8.j {
        val cacheClient = first as zb.d
        val container = second as zb.e_2
        synchronized(cacheClient) {
            cacheClient.c = za_2.f(container)
        }
        return za_2.f(container)
    }

    /**
     * Kind 11 passes the task, 0 and the map to zb.g.b; kind 12 records the outcome of a fetch;
     * any other kind handles a finished connection task for the stream.
     */
    override fun then(task: w8.j): Any? = if (kind == 11) {
        (first as zb.g).b(
            task, 0L, second as HashMap<*, *>
        )
    } else if (kind != 12) {
        val client = first as zb.k_2
        val connectionTask = second as w8.r_2
        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        var responseCode: Int? = null
        try {
            // A failed connection task becomes an IOException, so it follows the same catch and
            // finally path as a failed read.
            if (!connectionTask.m()) {
                throw IOException(connectionTask.i())
            }
            client.f = connectionTask.j() as HttpURLConnection
            inputStream = client.f.inputStream
            errorStream = client.f.errorStream
            responseCode = client.f.responseCode
            // Only a 200 response goes on: c is set to 8 under the client's lock, a zero is passed
            // to client.q, and the object built by client.j is stored in g before its c is called.
            if (responseCode == 200) {
                synchronized(client) {
                    client.c = 8
                }
                client.q.e(zb.m.f, 0)
                client.j(client.f).also { client.g = it }.c()
            }
        } catch (e: IOException) {
            // If e is already set when the IOException arrives, only c is set to 8; otherwise the
            // error is logged and finally decides whether to retry.
            if (client.e) {
                synchronized(client) {
                    client.c = 8
                }
            } else {
                Log.d(
                    "FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the connection...",
                    e
                )
            }
        } finally {
            // Streams are closed and b is cleared on every outcome, success or failure.
            client.b(inputStream, errorStream)
            synchronized(client) {
                client.b = false
            }
            // Retry unless the stream was closed on purpose or the status code is not retryable.
            val retry = !(client.e || responseCode != null && !zb.k_2.d(responseCode))
            // Example: e false with code 500 retries only if zb.k_2.d(500) is true; a null code,
            // as after a failed connection, retries whenever e is false.
            if (retry) {
                client.k(Date(System.currentTimeMillis()))
            }
            // A non-retryable code other than 200 is reported as
            // FirebaseRemoteConfigServerException, with the message read from the error stream for
            // 403; every other outcome, a retry or a 200 included, calls client.h.
            if (!retry && responseCode != null && responseCode != 200) {
                val message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                val errorMessage = if (responseCode == 403) zb.k_2.f(client.f.errorStream) else message
                client.g(FirebaseRemoteConfigServerException(responseCode, errorMessage, 0))
            } else {
                client.h()
            }
        }
        // The connection and the stored object are cleared once finally has run, so the next
        // attempt starts without them.
        client.f = null
        client.g = null
        za_2.f(null)
    } else {
        val fetchHandler = first as zb.g
        val fetchTime = second as Date
        // A successful fetch stores status -1 and the fetch time; a throttled failure stores 2 and
        // any other failure 1; a failure with no exception stores nothing. Every write holds the
        // lock on metadata.b, and the task is returned unchanged.
        if (task.m()) {
            val metadata = fetchHandler.g
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val e = task.i()
            if (e != null) {
                if (e is FirebaseRemoteConfigFetchThrottledException) {
                    val metadata = fetchHandler.g
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.g
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        task
    }


    constructor(switcher: ViewSwitcher, items: ArrayList<*>, target: da.e_2) {
        this.kind = 4
        this.first = items
        this.second = target
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }


}
