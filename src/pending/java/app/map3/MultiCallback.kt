package app.map3

import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.os.RemoteException
import coil3.request.CachePolicy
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
import com.google.android.gms.measurement.internal.s3_2
import com.google.android.gms.tasks.OnCanceledListener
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
class MultiCallback : GoogleMap.OnMarkerDragListener, p7.j, w2.q, w2.a_2, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, x0.b_2, i0.b_2, Callback,
    InstallReferrerStateListener {

    /**
     * Each callback casts this to the type it expects, so an instance must only receive the
     * callbacks that match what it was built with. A mismatch throws ClassCastException.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") unused: Any?) {
        this.target = target
    }

    /**
     * The latch is released by whichever of onSuccess, onFailure or onCanceled runs first. A
     * single count lets one outcome release all waiters.
     */
    constructor() {
        target = CountDownLatch(1)
    }

    /**
     * Only for callbacks that never read target. Any cast of null here would fail.
     */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) {
        target = null
    }

    override fun L(factory: w2.x): w2.p {
        return w2.b_2(target as AssetManager, this)
    }

    override fun a() {
        val activity = target as yv.c_2
        // b() runs this same first step but leaves n unset and starts no activity.
        activity.b.c(activity.g, false)
        activity.n = true
        activity.startActivity(Intent("android.app.action.SET_NEW_PASSWORD"))
    }

    override fun accept(client: Any?, completionSource: Any?) {
        val source = completionSource as w8.k_2
        val service: com.google.android.gms.internal.location.a_2 = (client as s7.a_2).n() as s7.b_2
        val request = target as q7.t
        val parcel = service.a()
        d8.a_2.b(parcel, request)
        try {
            // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) is a one-way call, so no reply parcel is
            // passed.
            service.i.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even if transact throws. In that case source is never
            // completed.
            parcel.recycle()
        }
        source.b(null)
    }

    override fun b() {
        val activity = target as yv.c_2
        activity.b.c(activity.g, false)
    }

    override fun c(): hz.l0_2 {
        return target as hz.m0_2
    }

    override fun d(manager: AssetManager, path: String): r2.e_2 {
        return r2.j(manager, path, 1)
    }

    /** Returns the memory-cached image for [key] when it still fits [request] at [size]. */
    @Suppress("UNCHECKED_CAST")
    fun findCachedImage(request: x0.h, key: s0.a_2, size: y0.f_2, scale: Scale): s0.b_2? {
        val memoryCachePolicy = request.j
        val precision = request.r
        if (memoryCachePolicy.readEnabled) {
            val memoryCache = (target as j0.s).d()
            var cached: s0.b_2? = null
            if (memoryCache != null) {
                // Both caches are read under one lock. The strong cache is checked first, and the
                // weak entries only when it has no entry for key.
                synchronized(memoryCache.c) {
                    val strongCache = memoryCache.a.c as s3_2
                    val strongEntry = (strongCache.c as LinkedHashMap<Any?, Any?>)[key] as s0.e_2?
                    cached = if (strongEntry != null) s0.b_2(strongEntry.a, strongEntry.b) else null
                    if (cached == null) {
                        val weakCache = memoryCache.b
                        val entries = (weakCache.c as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            var index = 0
                            // The first entry whose reference is still alive wins. Cleared
                            // references are skipped, and if none is alive the result stays null.
                            while (true) {
                                if (index >= count) {
                                    cached = null
                                    break
                                }
                                val entry = entries[index] as s0.f_2
                                val image = entry.a.get() as j0.j?
                                cached = if (image != null) s0.b_2(image, entry.b) else null
                                if (cached != null) {
                                    break
                                }
                                index++
                            }
                            weakCache.n()
                        } else {
                            cached = null
                        }
                    }
                    val found = cached
                    // Entries that are no longer shareable are dropped from both caches.
                    if (found != null && !found.a.a()) {
                        // This is the same lock already held above. JVM monitors are reentrant, so
                        // this cannot deadlock.
                        synchronized(memoryCache.c) {
                            val lruCache = memoryCache.a.c as s3_2
                            val removed = (lruCache.c as LinkedHashMap<Any?, Any?>).remove(key)
                            if (removed != null) {
                                // The tracked size drops by the removed entry's size before the
                                // removal is reported through a().
                                lruCache.b = lruCache.d() - lruCache.f(key, removed)
                                lruCache.a(key, removed, null)
                            }
                            (memoryCache.b.c as LinkedHashMap<Any?, Any?>).remove(key)
                        }
                    }
                }
            }
            val result = cached
            if (result != null) {
                val image = result.a
                val bitmapImage = if (image is j0.a_2) image else null
                var isValid = true
                // Only bitmap images are checked for config. All other images pass this step.
                val configMatches = if (bitmapImage == null) {
                    true
                } else {
                    val config = bitmapImage.a.config
                    // A null bitmap config is compared as ARGB_8888.
                    q9.m.m(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (configMatches) {
                    // Keys built with "coil#size" (see buildCacheKey) match only the same size
                    // string exactly. The scaling check below is skipped for them.
                    val sizeKey = key.b.get("coil#size") as String?
                    if (sizeKey != null) {
                        if (sizeKey != size.toString()) {
                            isValid = false
                        }
                    } else {
                        val isSampled = result.b.get("coil#is_sampled") as? Boolean
                        // This reads as sampled || (sized && not INEXACT). A sampled image is
                        // always checked. An unsampled one is checked only when the request has a
                        // size and precision is not INEXACT.
                        if ((isSampled ?: false) || size != y0.f_2.c && precision != Precision.INEXACT) {
                            val width = image.width
                            val height = image.height
                            val maxSize = if (image is j0.a_2) {
                                j0.n.e(request, x0.i.b) as y0.f_2
                            } else {
                                y0.f_2.c
                            }
                            val requestWidth = size.a
                            val maxWidth = maxSize.a
                            // An undefined dimension counts as Int.MAX_VALUE, so min() picks the
                            // other bound.
                            val targetWidth = Math.min(
                                if (requestWidth is y0.a_2) requestWidth.a else Int.MAX_VALUE,
                                if (maxWidth is y0.a_2) maxWidth.a else Int.MAX_VALUE,
                            )
                            val requestHeight = size.b
                            val maxHeight = maxSize.b
                            val targetHeight = Math.min(
                                if (requestHeight is y0.a_2) requestHeight.a else Int.MAX_VALUE,
                                if (maxHeight is y0.a_2) maxHeight.a else Int.MAX_VALUE,
                            )
                            // Example: target 200x100 and image 400x400 give ratio 0.5 and
                            // heightRatio 0.25. FIT keeps 0.25 with a difference of 300, while
                            // FILL keeps 0.5 with a difference of 200.
                            var ratio = targetWidth.toDouble() / width
                            val heightRatio = targetHeight.toDouble() / height
                            // If either target dimension is unbounded, FIT is used whatever scale
                            // was requested.
                            val effectiveScale =
                                if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scale else Scale.FIT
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
                            // A difference of at most 1px is accepted regardless of ratio. EXACT
                            // then rejects any ratio other than 1.0. INEXACT rejects only ratio >
                            // 1.0, an image smaller than needed, and still accepts larger ones.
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
    fun buildCacheKey(request: x0.h, data: Any, options: x0.n, eventListener: j0.f_2): s0.a_2? {
        val memoryCachePolicy = request.j
        val extras = request.e
        // Only DISABLED skips key creation. Read-only and write-only policies still get a key.
        if (memoryCachePolicy != CachePolicy.DISABLED) {
            val keyers = (target as j0.s).d.c
            val count = keyers.size
            var index = 0
            var cacheKey: String?
            while (true) {
                if (index >= count) {
                    cacheKey = null
                    break
                }
                val pair = keyers[index] as Pair<*, *>
                val keyer = pair.first as q0.c_2<Any>
                if ((pair.second as KClass<*>).isInstance(data)) {
                    cacheKey = keyer.a(data, options)
                    if (cacheKey != null) {
                        break
                    }
                }
                index++
            }
            // With no key, the request is not memory-cached.
            if (cacheKey == null) {
                return null
            }
            // The size goes into a copy of extras so that findCachedImage matches only the same
            // size. The request's own extras stay unchanged.
            if (!(j0.n.e(request, x0.i.a) as List<*>).isEmpty()) {
                val map = extras.toMutableMap()
                map["coil#size"] = options.b.toString()
                return s0.a_2(cacheKey, map)
            }
            return s0.a_2(cacheKey, extras)
        }
        return null
    }

    /** Stores the result and notifies the waiting listeners once. */
    fun completeWith(result: z7.b_2) {
        val state = target as p6.d
        // The result is stored before notifying, so listeners can read it. Clearing the list
        // afterwards ensures each listener is notified once.
        state.b = result
        val iterator = state.a.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as z7.i).b()
        }
        state.a.clear()
        state.c = null
    }

    fun deliverResponse(request: Request<*>, response: com.android.volley.Response<*>, runnable: Runnable?) {
        // The request is marked delivered before the response is posted to the executor.
        ExecutorDelivery(target as Executor).postResponse(request, response, runnable)
    }

    @Suppress("UNCHECKED_CAST")
    fun setCacheControl(value: String) {
        val headers = target as LinkedHashMap<String, Any?>
        // Locale.ROOT keeps the lowercased key stable under any default locale. Any earlier value
        // under that key is replaced.
        val name = "Cache-Control".lowercase(Locale.ROOT)
        headers[name] = fx.b_2.m(arrayOf(value))
    }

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
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            // z3.s.a() runs after code 0 or 2. Any other code does nothing.
            if (responseCode == 0) {
                try {
                    val details = try {
                        (target as InstallReferrerClient).installReferrer
                    } catch (e: RemoteException) {
                        // A RemoteException returns without calling z3.s.a().
                        return
                    }
                    val referrer = details.installReferrer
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
        // Every a1_2 node holding this marker is updated, not just the first one.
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
            state.isDragging = true
            state.position = position
            state.dragState = DragState.START
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        val continuation = target as CancellableContinuation<ByteArray>
        try {
            val body = response.body
            // The body is read before the status check, so a read failure reaches the catch below.
            // A failed status is reported even when a body is present.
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
            // Any exception while reading resumes the continuation with that exception.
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
