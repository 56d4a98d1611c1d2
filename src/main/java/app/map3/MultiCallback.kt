/*
 * Serves as a single callback object for many libraries, with target holding whatever the chosen
 * role works on: a latch counted down by task outcomes, an AssetManager for Glide asset loading,
 * an ImageLoader for Coil memory-cache lookups, a continuation resumed by an OkHttp call, the
 * holder of marker nodes for drag events, an install-referrer client, an executor, a header map
 * and others. A member whose cast does not fit the current target throws ClassCastException. The
 * two Coil helpers work as a pair: buildCacheKey adds a coil#size extra that findCachedImage later
 * compares exactly.
 */
package app.map3

import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import android.os.RemoteException
import coil3.BitmapImage
import coil3.EventListener
import coil3.ImageLoader
import coil3.key.Keyer
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.allowHardware
import coil3.request.maxBitmapSize
import coil3.request.transformations
import coil3.size.Dimension
import coil3.size.Size
import com.android.volley.ExecutorDelivery
import com.android.volley.Request
import coil3.size.Precision
import coil3.size.Scale
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zal as TelemetryService
import com.google.android.gms.common.internal.service.zaz as TelemetryClient
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.maps.android.compose.DragState
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.map3.a1_2
import app.map3.l0_2
import app.map3.p

/**
 * Implements several unrelated callbacks; [target] holds the object the active callback works on.
 */
class MultiCallback : GoogleMap.OnMarkerDragListener, RemoteCall<Any?, Any?>, ModelLoaderFactory<Uri, InputStream>,
    AssetUriLoader.AssetFetcherFactory<InputStream>, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, x0.b_2, i0.b_2, Callback,
    InstallReferrerStateListener {

    @JvmField
    var target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * The second argument only tells this overload apart from the one-argument constructor and is
     * discarded.
     */
    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") unused: Any?) {
        this.target = target
    }

    /**
     * Starts a latch at one, so a single onSuccess, onFailure or onCanceled call releases every
     * thread waiting on it; further count-downs at zero change nothing.
     */
    constructor() {
        target = CountDownLatch(1)
    }

    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) {
        target = null
    }

    /**
     * The factory passes itself to AssetUriLoader as its fetcher factory, so assets found by that
     * loader are opened as StreamAssetPathFetcher streams through buildFetcher; target must be the
     * AssetManager.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        return AssetUriLoader(target as AssetManager, this)
    }

    /** The loader holds only the asset manager, which is not this factory's to release. */
    override fun teardown() = Unit

    /**
     * Calls activity.b.c(activity.g, false), sets n, then starts an activity for the platform's
     * set-new-password action; b() makes only the first of these calls.
     */
    override fun a() {
        val activity = target as yv.c_2
        activity.b.c(activity.g, false)
        activity.n = true
        activity.startActivity(Intent("android.app.action.SET_NEW_PASSWORD"))
    }

    /**
     * Here target must be the TelemetryData to log, and the task is completed with a null result
     * only after the service call has returned.
     */
    override fun accept(client: Any, completionSource: Any) {
        val source = completionSource as TaskCompletionSource<Void?>
        val service = (client as TelemetryClient).service as TelemetryService
        val request = target as TelemetryData
        // The telemetry service takes the data in a one-way call (code 1, IBinder.FLAG_ONEWAY), so
        // no reply is awaited; a failing call throws before source is completed.
        service.zae(request)
        source.trySetResult(null)
    }

    override fun b() {
        val activity = target as yv.c_2
        activity.b.c(activity.g, false)
    }

    override fun c(): hz.l0_2 {
        return target as hz.m0_2
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<InputStream> {
        return StreamAssetPathFetcher(manager, path)
    }

    /** Returns the memory-cached image for [key] when it still fits [request] at [size]. */
    @Suppress("UNCHECKED_CAST")
    fun findCachedImage(request: ImageRequest, key: MemoryCache.Key, size: Size, scale: Scale): MemoryCache.Value? {
        val memoryCachePolicy = request.memoryCachePolicy
        val precision = request.precision
        // When the request's memory cache policy disables reading, no lookup happens and null is
        // returned even if an entry exists.
        if (memoryCachePolicy.readEnabled) {
            val memoryCache = (target as ImageLoader).memoryCache
            var cached: MemoryCache.Value? = null
            if (memoryCache != null) {
                // The memory cache looks in its strong entries first, and in its weak ones only
                // when the strong cache has no entry for key; the first weak entry whose image is
                // still alive wins.
                cached = memoryCache[key]
                val found = cached
                // Entries that are no longer shareable are dropped from both caches.
                if (found != null && !found.image.shareable) {
                    memoryCache.remove(key)
                }
            }
            val result = cached
            if (result != null) {
                val image = result.image
                val bitmapImage = if (image is BitmapImage) image else null
                var isValid = true
                val configMatches = if (bitmapImage == null) {
                    true
                } else {
                    val config = bitmapImage.bitmap.config
                    // A null bitmap config is compared as ARGB_8888. A hardware bitmap fits only
                    // a request that allows hardware bitmaps.
                    (config ?: Bitmap.Config.ARGB_8888) != Bitmap.Config.HARDWARE || request.allowHardware
                }
                if (configMatches) {
                    // A key carrying coil#size comes from buildCacheKey for a request with
                    // transformations; such an entry is reused only for the very same size string,
                    // with no tolerance.
                    val sizeKey = key.extras.get("coil#size") as String?
                    if (sizeKey != null) {
                        if (sizeKey != size.toString()) {
                            isValid = false
                        }
                    } else {
                        val isSampled = result.extras.get("coil#is_sampled") as? Boolean
                        // The size check runs only for sampled images, or for a size other than
                        // ORIGINAL under a precision other than INEXACT; an unsampled image under
                        // INEXACT is accepted as it is.
                        if ((isSampled ?: false) || size != Size.ORIGINAL && precision != Precision.INEXACT) {
                            val width = image.width
                            val height = image.height
                            val maxSize = if (image is BitmapImage) {
                                request.maxBitmapSize
                            } else {
                                Size.ORIGINAL
                            }
                            // An undefined dimension on the request or the maximum counts as
                            // Int.MAX_VALUE, so the smaller pixel bound wins; non-bitmap images
                            // have no maximum.
                            val requestWidth = size.width
                            val maxWidth = maxSize.width
                            val targetWidth = Math.min(
                                if (requestWidth is Dimension.Pixels) requestWidth.px else Int.MAX_VALUE,
                                if (maxWidth is Dimension.Pixels) maxWidth.px else Int.MAX_VALUE,
                            )
                            val requestHeight = size.height
                            val maxHeight = maxSize.height
                            val targetHeight = Math.min(
                                if (requestHeight is Dimension.Pixels) requestHeight.px else Int.MAX_VALUE,
                                if (maxHeight is Dimension.Pixels) maxHeight.px else Int.MAX_VALUE,
                            )
                            var ratio = targetWidth.toDouble() / width
                            val heightRatio = targetHeight.toDouble() / height
                            // With either side unbounded FILL cannot be judged, so FIT is used;
                            // FIT then picks the finite ratio, since the unbounded one is huge.
                            val effectiveScale =
                                if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scale else Scale.FIT
                            // Example: a 200x100 bitmap against a 100x100 target gives ratio 0.5
                            // and heightRatio 1.0; FIT keeps 0.5 with difference |100-200| = 100,
                            // while FILL takes 1.0 with difference |100-100| = 0.
                            val difference = when (effectiveScale) {
                                Scale.FILL -> if (ratio > heightRatio) {
                                    Math.abs(targetWidth - width)
                                } else {
                                    ratio = heightRatio
                                    Math.abs(targetHeight - height)
                                }
                                Scale.FIT -> if (ratio < heightRatio) {
                                    Math.abs(targetWidth - width)
                                } else {
                                    ratio = heightRatio
                                    Math.abs(targetHeight - height)
                                }
                            }
                            // A difference of at most one pixel is accepted whatever the ratio.
                            // Otherwise EXACT needs the chosen ratio to be exactly 1.0, and
                            // INEXACT rejects only a ratio above 1.0, a cached image smaller than
                            // the target; the FIT example with ratio 0.5 fails EXACT but passes
                            // INEXACT.
                            if (difference > 1) {
                                when (precision) {
                                    Precision.EXACT -> if (ratio != 1.0) {
                                        isValid = false
                                    }
                                    Precision.INEXACT -> if (ratio > 1.0) {
                                        isValid = false
                                    }
                                }
                            }
                        }
                    }
                } else {
                    isValid = false
                }
                if (isValid) {
                    return result
                }
            }
        }
        return null
    }

    /** Builds the memory cache key for [data] with the first matching keyer, or null if none applies. */
    @Suppress("UNCHECKED_CAST")
    fun buildCacheKey(request: ImageRequest, data: Any, options: Options, eventListener: EventListener): MemoryCache.Key? {
        val memoryCachePolicy = request.memoryCachePolicy
        val extras = request.memoryCacheKeyExtras
        // Unlike findCachedImage, a key is built for every policy except DISABLED, so a policy
        // that only allows writing still gets a key for storing the result.
        if (memoryCachePolicy != CachePolicy.DISABLED) {
            val keyers = (target as ImageLoader).components.keyers
            val count = keyers.size
            var index = 0
            var cacheKey: String?
            while (true) {
                if (index >= count) {
                    cacheKey = null
                    break
                }
                val pair = keyers[index] as Pair<*, *>
                val keyer = pair.first as Keyer<Any>
                if ((pair.second as KClass<*>).isInstance(data)) {
                    cacheKey = keyer.key(data, options)
                    if (cacheKey != null) {
                        break
                    }
                }
                index++
            }
            if (cacheKey == null) {
                return null
            }
            // Size goes into a copy of the extras as coil#size, so the same data transformed at
            // different sizes gets different keys while the request's own extras stay unchanged.
            if (!request.transformations.isEmpty()) {
                val map = extras.toMutableMap()
                map["coil#size"] = options.size.toString()
                return MemoryCache.Key(cacheKey, map)
            }
            return MemoryCache.Key(cacheKey, extras)
        }
        return null
    }

    /** Stores the result and notifies the waiting listeners once. */
    fun completeWith(result: z7.b_2) {
        // The result is stored before any listener runs, so a listener that reads state.b sees it;
        // the list is then cleared and c set to null, so a later call reaches no old listener.
        val state = target as p6.d
        state.b = result
        val iterator = state.a.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as z7.i).b()
        }
        state.a.clear()
        state.c = null
    }

    fun deliverResponse(request: Request<*>, response: com.android.volley.Response<*>, runnable: Runnable?) {
        // A new ExecutorDelivery is wrapped around the target executor on every call, and the
        // response and optional runnable are posted through it.
        ExecutorDelivery(target as Executor).postResponse(request, response, runnable)
    }

    @Suppress("UNCHECKED_CAST")
    fun setCacheControl(value: String) {
        val headers = target as LinkedHashMap<String, Any?>
        // Lowercasing with Locale.ROOT keeps the key the same on every device locale; a value
        // already stored under this name is replaced, not added to.
        val name = "Cache-Control".lowercase(Locale.ROOT)
        headers[name] = fx.b_2.m(arrayOf(value))
    }

    /**
     * onCanceled, onFailure and onSuccess all count down the same latch, so a waiter learns only
     * that the task has finished, not how.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /** Saves Facebook install referrers for app event attribution (0: connected, 2: not supported). */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Once CrashShieldHandler has marked this object as crashing, the callback does nothing; a
        // throwable in either branch is reported to it against this object instead of propagating.
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            if (responseCode == 0) {
                try {
                    // A RemoteException while reading the details returns at once, before z3.s.a()
                    // runs; other failures reach the outer handler.
                    val details = try {
                        (target as InstallReferrerClient).installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrer = details.installReferrer
                    // The referrer is saved only when it passes cz.j.z for "fb" or "facebook" and
                    // AppEventsLoggerImpl is not marked crashing; a failed write is charged to
                    // AppEventsLoggerImpl, and z3.s.a() still runs afterwards.
                    if (referrer != null &&
                        (cz.j.z(referrer, "fb", false) || cz.j.z(referrer, "facebook", false)) &&
                        !CrashShieldHandler.isObjectCrashing(AppEventsLoggerImpl::class.java)
                    ) {
                        try {
                            FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("install_referrer", referrer).apply()
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(t, AppEventsLoggerImpl::class.java)
                        }
                    }
                    z3.s.a()
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, this)
                }
            } else if (responseCode == 2) {
                // Here the referrer is skipped and only z3.s.a() runs; any other response code
                // does nothing.
                try {
                    z3.s.a()
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, this)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMarkerDrag(marker: Marker) {
        // Every entry of target's d list that is an a1_2 whose b equals the dragged marker gets
        // its c state updated, all matches and not just the first; the list must not change while
        // the loop runs.
        for (node in (target as p).d as ArrayList<l0_2>) {
            if (node !is a1_2) {
                continue
            }
            if (node.b != marker) {
                continue
            }
            val position: LatLng = marker.position
            val state = node.c
            state.isDragging = true
            state.position = position
            state.dragState = DragState.DRAG
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMarkerDragEnd(marker: Marker) {
        for (node in (target as p).d as ArrayList<l0_2>) {
            if (node !is a1_2) {
                continue
            }
            if (node.b != marker) {
                continue
            }
            val position: LatLng = marker.position
            val state = node.c
            state.isDragging = true
            state.position = position
            // isDragging ends false, and this happens only after the final position has been written.
            state.isDragging = false
            state.dragState = DragState.END
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMarkerDragStart(marker: Marker) {
        for (node in (target as p).d as ArrayList<l0_2>) {
            if (node !is a1_2) {
                continue
            }
            if (node.b != marker) {
                continue
            }
            val position: LatLng = marker.position
            val state = node.c
            // The start event sets START, each onMarkerDrag that follows sets DRAG with the new
            // position, and onMarkerDragEnd finishes with END.
            state.isDragging = true
            state.position = position
            state.dragState = DragState.START
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        // The body is read fully before the status is checked, so even a failed response is
        // consumed; an unsuccessful status becomes an IOException naming the HTTP code, and a
        // missing body becomes "No data".
        val continuation = target as CancellableContinuation<ByteArray>
        try {
            val body = response.body
            val bytes = body?.bytes()
            if (!response.isSuccessful) {
                continuation.resumeWith(Result.failure(IOException("Invalid response " + response.code)))
                return
            }
            if (bytes == null) {
                continuation.resumeWith(Result.failure(IOException("No data")))
                return
            }
            continuation.resumeWith(Result.success(bytes))
        } catch (e: Exception) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        val continuation = target as CancellableContinuation<ByteArray>
        // A cancelled continuation must not be resumed again.
        if (continuation.isCancelled) {
            return
        }
        continuation.resumeWith(Result.failure(e))
    }
}
