/*
 * A single class plays many unrelated callback and adapter roles, and the integer kind chosen at
 * construction selects the role. Nearly every method reads the mutable target field and casts it
 * to the type its role expects, so calling a method that does not match the instance's kind fails
 * at that cast. The secondary constructors fix the kind for particular callers. initialTarget
 * creates fresh state for kinds that need their own object. Methods with a when (kind) choose
 * their own path, while the rest assume the caller already holds an instance of the right kind.
 */
package app.dispatch2

import android.graphics.Point
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.databinding.InverseBindingListener
import androidx.fragment.app.Fragment
import androidx.databinding.adapters.TextViewBindingAdapter

import app.dispatch2.a_2
import app.dispatch2.b_2
import app.dispatch2.h
import app.dispatch2.i

import chart.bar.Bar
import app.drawing.DrawScopeRenderer

import app.databinding2.EditTextQrInputBinding
import app.databinding2.QrManualInputBinding

import app.databinding3.NoteEditTextBinding
import app.databinding3.AddressFormBinding

import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.util.SntpClient

import com.google.android.gms.internal.location.d0
import com.google.android.gms.internal.location.m
import com.google.android.gms.internal.location.n
import com.google.android.gms.internal.mlkit_vision_barcode.rh_2
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.o
import com.google.firebase.crashlytics.internal.common.p

import eu.quamera.pia.utils.StringUtils

import f6.w0_2

import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

import app.receipts2.ReceiptNotePopover

import org.json.JSONException
import org.json.JSONObject

import com.google.android.gms.common.internal.ICancelToken
import gmscommon.BaseClient
import gmscommon.RemoteCancellableProxy
import com.google.android.gms.auth.blockstore.BlockstoreClient as BlockstoreApiClient
import blockstore.BlockstoreCallback
import blockstore.BlockstoreClient
import blockstore.BlockstoreParcels
import blockstore.BlockstoreServiceProxy

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel

import vectorize.AdaptiveVectorizeEligibility

// Shared implementation whose behaviour is selected by [kind].
class TaggedHandler(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : i, InverseBindingListener, RemoteCall<Any, Any>, p7.i, OnCompleteListener<Any?>, OnTokenCanceledListener, SuccessContinuation<Any?, Any?>, Loader.Callback<Loader.Loadable>, DrawScopeRenderer, AdaptiveVectorizeEligibility, fa.a_2, f3.h, w0_2, SerializersRegistrar {
    /**
     * Derives the target from kind: kind 21 gets an anti-aliased Paint, 22 a StringBuilder, 7 a
     * CopyOnWriteArrayList, 9 a HashSet, and every other kind gets the result of the default
     * factory call.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)

    /**
     * The flag is not used. The target starts null and must be assigned, for example through m(),
     * before any method that casts it runs.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kind 8: the store request becomes the target that accept() serializes, and the client
     * argument is not kept.
     */
    constructor(client: BlockstoreApiClient?, request: StoreBytesData?) : this(request, 8)

    /**
     * Kind 28 keeps only the source, and both ints are dropped.
     */
    constructor(source: gd.d?, first: Int, second: Int) : this(source, 28)

    /**
     * Kind 18 is the branch used by then(). The controller becomes the target and the name is
     * dropped.
     */
    constructor(controller: com.google.firebase.crashlytics.internal.common.j?, name: String?) : this(controller, 18)

    companion object {
        @JvmStatic
        private fun initialTarget(kind: Int): Any? {
            // Only kinds that need owned, mutable state get an object here. For example, draw()
            // reuses the kind-21 Paint and only changes its color, and toString() on kind 22
            // returns the builder's accumulated text.
            return when (kind) {
                21 -> Paint().also { it.isAntiAlias = true }
                22 -> StringBuilder()
                7 -> CopyOnWriteArrayList<Any?>()
                9 -> HashSet<Any?>()
                else -> f.a_2.q.a()
            }
        }

        // Copies every bundle entry into a nested parameters object beside the name. For example,
        // name "purchase" with a bundle {value=5} yields an object holding "name":"purchase" and
        // "parameters":{"value":5}. A null name makes JSONObject.put remove the key, so the name
        // is then absent.
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, name: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                // JSONObject.put throws JSONException for NaN or infinite numbers. That exception
                // propagates to the caller, and onEvent() turns it into a warning.
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }

    /**
     * Copies the edited text from the bound view back into the view model's observable field. Kind
     * 1 uses the manual QR input binding, kind 3 the address form, and every other kind the note
     * editor. If either the view model or its field is null, the text is dropped.
     */
    override fun onChange() {
        when (kind) {
            1 -> {
                // The target must be the concrete QrManualInputBinding. It is held through its
                // EditTextQrInputBinding type to reach the input field and the view model.
                val binding: EditTextQrInputBinding = target as QrManualInputBinding

                val text = TextViewBindingAdapter.getTextString(binding.manualInputField)

                val viewModel: EVChargingQrManualInputViewModel? = binding.viewModel
                if (viewModel != null) {
                    val input = viewModel.input
                    if (input != null) {
                        input.set(text)
                    }
                }
            }
            3 -> {
                val binding = target as AddressFormBinding
                TextViewBindingAdapter.getTextString(binding.firstInput)
            }
            else -> {
                val binding = target as NoteEditTextBinding
                val text = TextViewBindingAdapter.getTextString(binding.editText)
                val popover: ReceiptNotePopover? = binding.viewModel
                if (popover != null) {
                    val note = popover.note
                    if (note != null) {
                        note.set(text)
                    }
                }
            }
        }
    }

    /**
     * Sends the request held in target to the bound service as a raw binder call. The callback
     * wraps the caller's TaskCompletionSource, so the service's reply completes that task. Kind 8
     * stores block-store bytes, and every other kind sends a LocationRequest.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Any, completion: Any) {
        when (kind) {
            8 -> {
                val clientImpl: BaseClient = client as BlockstoreClient
                val taskSource = completion as TaskCompletionSource<*>
                val callback = BlockstoreCallback(0, taskSource)
                val service = clientImpl.getService() as BlockstoreServiceProxy
                val request = target as StoreBytesData
                // The parcel is written as interface token, callback binder, the AIDL non-null
                // marker 1, and then the request's fields. Code 10 selects the operation, so the
                // receiving side depends on this exact order.
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService")
                BlockstoreParcels.initFlag
                parcel.writeStrongBinder(callback)
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                service.call(10, parcel)
            }
            else -> {
                val taskSource = completion as TaskCompletionSource<*>
                val clientImpl: BaseClient = client as n
                val request = target as LocationRequest
                val service: com.google.android.gms.internal.location.a_2 = clientImpl.getService() as d0
                val callback = com.google.android.gms.internal.location.h(0, taskSource)
                // This path writes the request first, then the callback binder and a null string,
                // and sends code 63. Reordering these writes changes what the service reads.
                val parcel = service.K()
                com.google.android.gms.internal.location.e_2.b(parcel, request)
                parcel.writeStrongBinder(callback)
                parcel.writeString(null)
                service.M(63, parcel)
            }
        }
    }

    /**
     * The result is only cast to Status and is not otherwise inspected. A non-Status result
     * throws, and any Status leads to the i.zzc() call.
     */
    override fun d(result: Any?) {
        result as Status
        (target as m).i.zzc()
    }

    /**
     * Stores the receiver that onEvent() forwards to, and a null handler turns forwarding off. The
     * debug line is written only when the tag is loggable at level 3 (DEBUG).
     */
    override fun m(handler: o?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Converts an analytics event into a breadcrumb string prefixed with $A$: and queues it on the
     * controller with a relative timestamp. params must be non-null: the !! throws otherwise, and
     * that throw happens outside the JSONException handler.
     */
    override fun onEvent(name: String?, params: Bundle?) {
        val handler = target as o?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(params!!, name)
                val controller: p = handler.a
                // The timestamp counts milliseconds since the controller's d_2 value. For example,
                // a current time of 10,000 and a d_2 of 7,500 give 2,500.
                val timestamp = System.currentTimeMillis() - controller.d_2
                controller.o.a.a(com.google.firebase.crashlytics.internal.common.n(controller, timestamp, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Kind 18 turns received settings into follow-up work. Every other kind returns the incoming
     * list unchanged inside an already completed task.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            18 -> {
                val settings = result as com.google.firebase.crashlytics.internal.settings.a_2?
                val controller = (target as com.google.firebase.crashlytics.internal.common.j).e
                when {
                    // Null settings complete with forResult(null) after a warning. Non-null settings
                    // combine two results through Tasks.whenAll.
                    settings == null -> {
                        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                        Tasks.forResult(null)
                    }
                    else -> {
                        // whenAll completes only after both tasks finish and fails if either
                        // fails. Its result type is Void, which is why it is cast.
                        Tasks.whenAll(listOf(com.google.firebase.crashlytics.internal.common.l_2.a(controller), controller.m.A(null, controller.e.a))) as Task<Any?>
                    }
                }
            }
            else -> {
                // A null list passes through as a successful null result.
                val list = result as List<*>?
                Tasks.forResult(list)
            }
        }
    }

    /**
     * Passes a Play services Task outcome to the future held in target. A cancelled task cancels
     * the future. A successful result, with null replaced by r_2.d, or a wrapped exception is
     * offered through r_2.g_2.h, and b_2.l runs only when that offer returns true.
     */
    override fun onComplete(task: Task<Any?>) {
        val future = target as com.google.android.gms.internal.oss_licenses.b_2
        if (task.isCanceled) {
            future.cancel(false)
            return
        }
        if (task.isSuccessful) {
            val result = task.result
            val value = result ?: com.google.android.gms.internal.oss_licenses.r_2.d
            if (com.google.android.gms.internal.oss_licenses.r_2.g_2.h(future, null, value)) {
                com.google.android.gms.internal.oss_licenses.b_2.l(future)
                return
            }
        } else {
            // A task that is neither cancelled nor successful is expected to carry an exception.
            // If it has none, an IllegalStateException is thrown.
            val error = task.exception ?: throw IllegalStateException()
            val failure = com.google.android.gms.internal.oss_licenses.i(error)
            if (com.google.android.gms.internal.oss_licenses.r_2.g_2.h(future, null, failure)) {
                com.google.android.gms.internal.oss_licenses.b_2.l(future)
            }
        }
    }

    /**
     * The barcode accessors that follow read fields straight from the rh_2 target. v() returns the
     * stored corner array itself, the same array that n() scans.
     */
    override fun getFormat(): Int {
        return (target as rh_2).a
    }

    /**
     * Computes the bounding box of the corner points from the minimum and maximum x and y. Corners
     * (1,5), (4,2) and (3,8) give Rect(1,2,4,8). A null array returns null. An empty array keeps
     * the starting values, so left is MAX_VALUE and right is MIN_VALUE.
     */
    override fun n(): android.graphics.Rect? {
        val corners = (target as rh_2).e ?: return null
        var right = Integer.MIN_VALUE
        var left = Integer.MAX_VALUE
        var top = Integer.MAX_VALUE
        var bottom = Integer.MIN_VALUE
        for (point in corners) {
            left = Math.min(left, point.x)
            right = Math.max(right, point.x)
            top = Math.min(top, point.y)
            bottom = Math.max(bottom, point.y)
        }
        return android.graphics.Rect(left, top, right, bottom)
    }

    override fun v(): Array<Point>? {
        return (target as rh_2).e
    }

    /**
     * Wraps the url source's b field together with the constant 4. When no url source exists, the
     * result is null.
     */
    override fun getUrl(): b9.b_2? {
        val urlSource = (target as rh_2).k
        if (urlSource != null) {
            return b9.b_2(urlSource.b, 4)
        }
        return null
    }

    override fun p(): Int {
        return (target as rh_2).f
    }

    /**
     * Forwards cancellation to the remote side as transaction 2 with flag 1 (IBinder.FLAG_ONEWAY),
     * so the call does not wait for a reply. The parcel is recycled in finally even if transact
     * throws. A RemoteException does not reach the caller.
     */
    override fun onCanceled() {
        val callback = target as ICancelToken
        try {
            val service: com.google.android.gms.internal.location.a_2 = callback as RemoteCancellableProxy
            val parcel = service.K()
            try {
                service.i.transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // Remote failure is ignored.
        }
    }

    /**
     * Any load error is reported once to the initialization callback and is never retried.
     */
    override fun onLoadError(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        (target as SntpClient.InitializationCallback).onInitializationFailed(error)
        return Loader.DONT_RETRY
    }

    /**
     * Each registrar method hands its arguments to the target and always passes true last. Single
     * serializers and providers are wrapped in a_2 or b_2 before being passed to m().
     */
    override fun registerSerializerProvider(kClass: KClass<*>, provider: Function1<*, *>) {
        (target as h).m(kClass, b_2(provider), true)
    }

    /**
     * Returns the smallest position among the loaders, skipping any that report Long.MIN_VALUE.
     * Positions 5000, MIN_VALUE and 3000 give 3000. If no loader reports a real position,
     * including when the array is empty, the result is MIN_VALUE.
     */
    override fun c(): Long {
        val loaders = target as Array<w0_2>
        var minPosition = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.c()
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position)
            }
        }
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return minPosition
    }

    // Keeps loading while any loader makes progress.
    override fun s(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisRound: Boolean
        do {
            // The position is recomputed every round, because loaders that advanced may now report
            // a later position or MIN_VALUE.
            val nextPosition = c()
            if (nextPosition == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = target as Array<w0_2>
            madeProgressThisRound = false
            for (loader in loaders) {
                val loaderPosition = loader.c()
                // A loader is advanced if it sits at the furthest-behind position, or if its
                // position is already at or before positionUs. With positions 3000 and 8000 and a
                // positionUs of 4000, only the first loader is advanced.
                if (loaderPosition == nextPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= positionUs)) {
                    madeProgressThisRound = madeProgressThisRound or loader.s(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisRound
        } while (madeProgressThisRound)
        return madeProgress
    }

    /**
     * Applies the same minimum rule as c() to each loader's x() value, so the result is MIN_VALUE
     * only when no loader reports a real value.
     */
    override fun x(): Long {
        val loaders = target as Array<w0_2>
        var minPosition = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.x()
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position)
            }
        }
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return minPosition
    }

    /**
     * Returns true at the first loader that reports true. An empty array gives false.
     */
    override fun g(): Boolean {
        val loaders = target as Array<w0_2>
        for (loader in loaders) {
            if (loader.g()) {
                return true
            }
        }
        return false
    }

    /**
     * Passes the same position to every loader in array order.
     */
    override fun A(positionUs: Long) {
        val loaders = target as Array<w0_2>
        for (loader in loaders) {
            loader.A(positionUs)
        }
    }

    override fun onLoadCanceled(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        // A cancelled time request reports nothing: the offset stays unresolved.
    }

    override fun registerPolymorphic(baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: KSerializer<*>) {
        (target as h).j(baseClass, actualClass, actualSerializer, true)
    }

    override fun registerPolymorphicDefault(baseClass: KClass<*>, provider: Function1<*, *>) {
        (target as h).h(baseClass, provider, true)
    }

    override fun registerDeserializerProvider(baseClass: KClass<*>, provider: Function1<*, *>) {
        (target as h).i(baseClass, provider, true)
    }

    override fun registerSerializer(kClass: KClass<*>, serializer: KSerializer<*>) {
        (target as h).m(kClass, a_2(serializer), true)
    }

    /**
     * Draws a bar as a plain rectangle when it is wider than tall. Otherwise it draws a rectangle
     * starting radius below the top, plus a circle of diameter width that caps the top. For a
     * 20×100 area at top 0, the radius is 10, so the rectangle spans 10..100 and the oval spans
     * 0..20. The Paint is shared through target, so its color is set before each shape.
     */
    override fun draw(drawScope: DrawScope, canvas: Canvas, barArea: Rect, bar: Bar) {
        val paint = target as Paint
        val color = bar.color
        val width = barArea.right - barArea.left
        val height = barArea.bottom - barArea.top
        val radius = width / 2.0f
        if (width > height) {
            paint.color = color
            canvas.drawRoundRect(barArea.left, barArea.top, barArea.right, barArea.bottom, 0.0f, 0.0f, paint)
            return
        }
        paint.color = color
        canvas.drawRoundRect(barArea.left, barArea.top + radius, barArea.right, barArea.bottom, 0.0f, 0.0f, paint)
        paint.color = color
        canvas.drawOval(barArea.left, barArea.top, barArea.right, barArea.top + width, paint)
    }

    override fun onLoadCompleted(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val offsetResolver = target as SntpClient.InitializationCallback
        // While the client is not initialized, this path reports the same failure as
        // onLoadError(), using a wrapped ConcurrentModificationException, and does not call
        // onInitialized().
        val initialized = SntpClient.isInitialized()
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            offsetResolver.onInitializationFailed(error)
            return
        }
        offsetResolver.onInitialized()
    }

    /**
     * Passes only when the cleaned text is non-empty and its length equals one of the allowed
     * lengths in the IntArray target. With allowed lengths {8, 10}, a cleaned length of 10 passes
     * and 9 fails.
     */
    override fun isValidLength(text: String?): Boolean {
        val cleaned = StringUtils.cleanPatternFromContent(text)
        if (cleaned.isEmpty()) {
            return false
        } else {
            val lengths = target as IntArray
            return lengths.any { it == cleaned.length }
        }
    }

    /**
     * Kind 22 returns the accumulated StringBuilder text. Kind 25 appends the fragment to the
     * default text, and every other kind uses the default text alone.
     */
    override fun toString(): String {
        return when (kind) {
            22 -> (target as StringBuilder).toString()
            25 -> super.toString() + "{fragment=" + (target as Fragment) + "}"
            else -> super.toString()
        }
    }
}
