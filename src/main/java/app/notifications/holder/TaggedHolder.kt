/*
 * Wraps one untyped payload chosen by an integer kind, and serves it through many unrelated
 * callback interfaces: each method casts payload to the type it needs. Callers must therefore call
 * only the methods that match the constructor that built the instance. Several constructors fix
 * the kind themselves (5, 13, 16, 19, 24), while others take it from the caller, and toString,
 * accept and onChange branch on it. The notification-parameter readers all go through getString
 * over the Bundle payload, which falls back from gcm.n. keys to gcm.notification. keys.
 */
package app.notifications.holder

import android.content.res.Resources
import android.media.AudioAttributes
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import analytics.EventLoggerImpl
import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import com.google.android.exoplayer2.audio.AudioAttributes as AudioAttributesSpec
import audio.AudioCodecRenderer
import audio.AudioEventTask
import com.google.android.gms.auth.blockstore.BlockstoreClient as BlockstoreApiClient
import blockstore.BlockstoreCallback
import blockstore.BlockstoreClient
import blockstore.BlockstoreParcels
import blockstore.BlockstoreServiceProxy
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import callbacks.CallbackAdapter
import chart.bar.Bar
import com.google.android.gms.internal.mlkit_vision_barcode.f0
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.location.LocationResult
import com.google.common.base.q
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.l_2
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.firestore.core.a0
import com.google.firebase.firestore.core.v_2
import com.google.firebase.firestore.core.x
import com.google.firebase.firestore.core.y
import display.DisplaySource
import dk.brarono.componentkit3.Promise
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import eventbridge.EventBundleListener
import app.databinding3.AddressFormBinding
import fragments.FragmentAware
import androidx.fragment.app.Fragment
import gmscommon.BaseClient
import com.google.android.gms.common.internal.ICancelToken
import gmscommon.RemoteCancellableProxy
import immutable.SortedKeySet
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Field
import java.security.PublicKey
import java.util.Arrays
import java.util.BitSet
import java.util.MissingFormatArgumentException
import java.util.concurrent.TimeoutException
import locationupdates.LocationResultListener
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import media.MediaLog
import media.PlatformInfo
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.databinding2.JalvaNorAreaCodeFieldBinding
import app.drawing.DrawScopeRenderer as BarRenderer
import services.ListenerNotifier
import services.RemoteCallHandler
import startup.ReportSender
import storage.FileStore
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderProtocol
import transforms.FallbackTransform

/**
 * Which of these interfaces is meaningful depends on the payload stored at construction. A call
 * whose cast does not match fails at that cast instead of doing anything.
 */
class TaggedHolder : EVChargingProductSelectionProviderProtocol, InverseBindingListener, RemoteCallHandler,
  ListenerNotifier, OnTokenCanceledListener, SuccessContinuation<Any?, Any?>, BarRenderer, CancelableCallback, EventBundleListener,
  DisplaySource, FragmentAware {

  /**
   * Set once by a constructor and never changed afterwards.
   */
  @JvmField
  val kind: Int

  /**
   * Nullable and cast on every use, so a non-null cast on a null payload throws as well as a wrong
   * type does.
   */
  @JvmField
  var payload: Any? = null

  /**
   * Leaves payload null.
   */
  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  /**
   * For kind 7 the options must be a DeleteBytesRequest and for any other kind a
   * RetrieveBytesRequest, because accept casts payload that way.
   */
  constructor(api: BlockstoreApiClient?, options: Parcelable?, kind: Int) {
    this.kind = kind
    payload = options
  }

  constructor(payload: Any?, kind: Int) {
    this.kind = kind
    this.payload = payload
  }

  constructor(publicKey: PublicKey) {
    kind = 5
    payload = publicKey
  }

  /**
   * Kind 6 gets a set of two frame slots (BitSet(2)), and kind 21 gets an anti-aliased Paint for drawBar. Every other kind
   * starts with an empty HashSet.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      6 -> payload = BitSet(2)
      21 -> {
        val paint = Paint()
        paint.isAntiAlias = true
        payload = paint
      }
      else -> payload = HashSet<Any?>()
    }
  }

  /**
   * Fixes the settings file path inside the store's files directory. readCachedSettings later
   * opens that path.
   */
  constructor(cacheDir: FileStore) {
    kind = 16
    payload = File(cacheDir.filesDir as File?, "com.crashlytics.settings.json")
  }

  /**
   * Content type, flags and usage are always copied, but capture policy only from SDK 29 and
   * spatialization only from SDK 32. For example, on SDK 30 the capture policy is copied and
   * spatialization is left at the builder default.
   */
  constructor(audioAttributes: AudioAttributesSpec) {
    kind = 24
    val builder = AudioAttributes.Builder()
      .setContentType(audioAttributes.contentType)
      .setFlags(audioAttributes.flags)
      .setUsage(audioAttributes.usage)
    val sdkInt = PlatformInfo.sdkInt
    if (sdkInt >= 29) {
      AudioAttributesApi29.setAllowedCapturePolicy(builder, audioAttributes.allowedCapturePolicy)
    }
    if (sdkInt >= 32) {
      AudioAttributesApi32.setSpatializationBehavior(builder, audioAttributes.spatializationBehavior)
    }
    payload = builder.build()
  }

  /**
   * Stores a copy, so later changes to the caller's Bundle do not reach getString or filterBundle.
   */
  constructor(bundle: Bundle) {
    kind = 19
    payload = Bundle(bundle)
  }

  /**
   * Setting accessibility here means reflective access through this field skips the language
   * access checks from then on.
   */
  constructor(field: Field) {
    kind = 13
    payload = field
    field.isAccessible = true
  }

  /**
   * Only kind 28 appends the fragment held in payload, which may be null.
   */
  override fun toString(): String {
    return when (kind) {
      28 -> "${super.toString()}{fragment=${payload as Fragment?}}"
      else -> super.toString()
    }
  }

  /**
   * Fills the whole bar area as a rounded rectangle with both corner radii set to 5. It reuses the
   * anti-aliased Paint from the kind 21 constructor, overwriting its colour on each call.
   */
  override fun draw(drawScope: DrawScope, canvas: Canvas, barArea: Rect, bar: Bar) {
    val top = barArea.top
    val left = barArea.left
    val right = barArea.right
    val bottom = barArea.bottom
    val paint = payload as Paint
    paint.color = bar.color
    canvas.drawRoundRect(left, top, right, bottom, 5.0f, 5.0f, paint)
  }

  @Throws(RemoteException::class)
  override fun accept(M: Any?, M2: Any?) {
    val client: BaseClient = M as BlockstoreClient
    val completion = M2 as TaskCompletionSource<*>
    when (kind) {
      7 -> {
        val callback = BlockstoreCallback(2, completion)
        val service = client.getService() as BlockstoreServiceProxy
        val request = payload as DeleteBytesRequest
        val parcel = Parcel.obtain()
        // The token must match the remote interface descriptor. The int 1 marks a non-null
        // parcelable before its body is written. Kind 7 sends a DeleteBytesRequest with code 13,
        // and every other kind sends a RetrieveBytesRequest with code 12.
        parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService")
        BlockstoreParcels.initFlag
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        service.call(13, parcel)
      }
      else -> {
        val callback = BlockstoreCallback(1, completion)
        val service = client.getService() as BlockstoreServiceProxy
        val request = payload as RetrieveBytesRequest
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService")
        BlockstoreParcels.initFlag
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        service.call(12, parcel)
      }
    }
  }

  /**
   * Delivers the window manager's default display to the adapter directly within this call.
   */
  override fun provideDisplay(disposition: CallbackAdapter) {
    disposition.deliver((payload as WindowManager).defaultDisplay)
  }

  /**
   * Clears bit i of the BitSet from the kind 6 constructor when remove is true. For example,
   * releaseSlot(1, true) turns {0, 1} into {0}.
   */
  fun releaseSlot(i: Int, remove: Boolean) {
    val bitmapFrameLoader = payload as BitSet
    if (remove) {
      bitmapFrameLoader.clear(i)
    }
  }

  /**
   * Passes the stored LocationResult, which may be null, straight to the listener y.
   */
  override fun notifyListener(y: Any?) {
    (y as LocationResultListener).onLocationResult(payload as LocationResult?)
  }

  /**
   * Forwards the bundle to the stored logger under the two fixed strings "clx" and "_ae".
   */
  override fun onEvent(bundle: Bundle?) {
    (payload as EventLoggerImpl).logEvent("clx", "_ae", bundle)
  }

  @Throws(IOException::class)
  fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
    val joiner = payload as q
    if (iterator.hasNext()) {
      val entry = iterator.next() as Map.Entry<*, *>
      builder.append(joiner.d(entry.key))
      builder.append("=")
      builder.append(joiner.d(entry.value))
      while (iterator.hasNext()) {
        builder.append(joiner.a)
        val next = iterator.next() as Map.Entry<*, *>
        builder.append(joiner.d(next.key))
        builder.append("=")
        builder.append(joiner.d(next.value))
      }
    }
  }

  /**
   * True for exactly "1" or "true" in any casing. A missing key gives null, which parseBoolean
   * treats as false.
   */
  fun getBoolean(key: String): Boolean {
    val value = getString(key)
    return "1" == value || java.lang.Boolean.parseBoolean(value)
  }

  /**
   * Missing or empty values give null silently, while text that is not an int gives null with a
   * warning. For example, "12" gives 12 and "1.5" gives null.
   */
  fun getInteger(key: String): Int? {
    val value = getString(key)
    if (!TextUtils.isEmpty(value)) {
      try {
        return Integer.parseInt(value)
      } catch (e: NumberFormatException) {
        Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int")
        return null
      }
    }
    return null
  }

  /**
   * Missing or empty values give null silently, while malformed JSON gives null with a warning.
   */
  fun getJSONArray(key: String): JSONArray? {
    val value = getString(key)
    if (!TextUtils.isEmpty(value)) {
      try {
        return JSONArray(value)
      } catch (e: JSONException) {
        Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default")
        return null
      }
    }
    return null
  }

  /**
   * A literal value under key wins. Otherwise key + "_loc_key" names a string resource in
   * packageName, formatted with the strings from key + "_loc_args" when that array parses. For
   * example, loc key greeting with args ["5"] returns greeting formatted with "5".
   */
  fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
    val value = getString(key)
    if (!TextUtils.isEmpty(value)) {
      return value
    }
    val locKey = getString(key + "_loc_key")
    if (TextUtils.isEmpty(locKey)) {
      return null
    }
    // getIdentifier returns 0 when no such resource exists, which ends the lookup with null.
    val identifier = resources.getIdentifier(locKey, "string", packageName)
    if (identifier == 0) {
      Log.w("NotificationParams",
        userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used.")
      return null
    }
    val array = getJSONArray(key + "_loc_args")
    // optString turns every element, including numbers, into text. A missing or malformed args
    // array leads to the unformatted resource string.
    val args: Array<String>? = if (array == null) {
      null
    } else {
      Array(array.length()) { index -> array.optString(index) }
    }
    if (args == null) {
      return resources.getString(identifier)
    }
    // A format string needing more arguments than were supplied throws here, which yields null
    // rather than a partly formatted string.
    try {
      return resources.getString(identifier, *args)
    } catch (e: MissingFormatArgumentException) {
      Log.w("NotificationParams",
        "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
        e)
      return null
    }
  }

  /**
   * When the entry in g for targetId exists and its b is true, the result is h.c with that entry's
   * a inserted. Otherwise it is h.c merged with the keys of every view in c for each query that d
   * lists under targetId. A target found in neither map returns h.c unchanged.
   */
  fun remoteKeysForTarget(targetId: Int): SortedKeySet {
    val state = (payload as y).b()
    val queryViews = state.c
    val queriesByTarget = state.d
    val limboTarget = state.g.get(targetId) as a0?
    var keys: SortedKeySet
    if (limboTarget != null && limboTarget.b) {
      keys = com.google.firebase.firestore.model.h.c.insert(limboTarget.a)
    } else {
      keys = com.google.firebase.firestore.model.h.c
      if (queriesByTarget.containsKey(targetId)) {
        for (query in queriesByTarget.get(targetId) as List<v_2>) {
          if (queryViews.containsKey(query)) {
            var merged = (queryViews.get(query) as x).c.e
            // Insert the smaller set into the larger one.
            if (keys.map.size() >= merged.map.size()) {
              val smaller = merged
              merged = keys
              keys = smaller
            }
            // insert returns a new set instead of changing merged, so each result is reassigned.
            // The loop stops once the iterator's underlying b has no more elements.
            val iterator = keys.iterator()
            while (true) {
              val cursor = iterator as f0
              if (!(cursor.b as Iterator<*>).hasNext()) {
                break
              }
              merged = merged.insert(cursor.next())
            }
            keys = merged
          }
        }
      }
    }
    return keys
  }

  /**
   * The alternate key is tried only when key is absent and starts with gcm.n. If the alternate is
   * also absent, the original key is used and yields null. For example, gcm.n.title falls back to
   * gcm.notification.title.
   */
  fun getString(key: String): String? {
    val bundle: BaseBundle = payload as Bundle
    var lookupKey = key
    if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
      val alternateKey = if (!lookupKey.startsWith("gcm.n.")) {
        lookupKey
      } else {
        lookupKey.replace("gcm.n.", "gcm.notification.")
      }
      if (bundle.containsKey(alternateKey)) {
        lookupKey = alternateKey
      }
    }
    return bundle.getString(lookupKey)
  }

  /**
   * The error is always logged, but the event task with code 6 is posted only when the dispatcher
   * has a handler. It then runs on that handler's thread.
   */
  fun onAudioSinkError(audioSinkError: Exception) {
    MediaLog.logError("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
    val eventDispatcher = (payload as AudioCodecRenderer).eventDispatcher
    val handler = eventDispatcher.handler
    if (handler != null) {
      handler.post(AudioEventTask(eventDispatcher, audioSinkError, 6))
    }
  }

  /**
   * Holding the controller's lock makes concurrent uncaught exceptions go through here one at a
   * time. Each one appends a job to the worker's task chain, so it runs after all earlier queued
   * work, then blocks until that job ends. Timeouts and other failures are logged and not
   * rethrown.
   */
  fun handleUncaughtException(l: SettingsProvider, t: Thread, ex: Throwable) {
    val controller = payload as l_2
    synchronized(controller) {
      val message = "Handling uncaught exception \"" + ex + "\" from thread " + t.name
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", message, null)
      }
      sd.a()
      val currentTimeMillis = System.currentTimeMillis()
      val worker = controller.e.a
      val job = com.google.firebase.crashlytics.internal.common.j(controller, currentTimeMillis, ex, t, l)
      // The tail is read and replaced under worker.lock, so two callers cannot both chain onto the
      // same tail and drop one job from the chain.
      val task = synchronized(worker.lock) {
        val next = worker.tail.continueWithTask(worker.executor, CallbackAdapter(job, 15))
        worker.tail = next
        next
      }
      try {
        // Blocks the calling thread, even the main one, until the chained task finishes or a
        // TimeoutException is raised.
        Utils.awaitEvenIfOnMainThread(task)
      } catch (e1: TimeoutException) {
        Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
      } catch (e1: Exception) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e1)
      }
    }
  }

  /**
   * The cancel and finish outcomes of the camera move both run the view model's callback. Nothing
   * happens when none is set.
   */
  override fun onCancel() {
    val cameraCallback = (payload as JalvoRioMapViewModel).cameraCallback
    if (cameraCallback != null) {
      cameraCallback.send_to()
    }
  }

  /**
   * Sends transaction code 2 as a one-way call (flag 1), so no reply parcel is passed. The parcel
   * from K is recycled even if transact throws.
   */
  override fun onCanceled() {
    val target = payload as ICancelToken
    try {
      val proxy: com.google.android.gms.internal.location.a_2 = target as RemoteCancellableProxy
      val parcel = proxy.K()
      try {
        proxy.i.transact(2, parcel, null, 1)
      } finally {
        parcel.recycle()
      }
    } catch (_: RemoteException) {
      // A failed cancellation is ignored.
    }
  }

  /**
   * Kind 2 copies the edit text into the view model's area-code field, skipping when the view
   * model or that field is null. Any other kind needs an AddressFormBinding payload.
   */
  override fun onChange() {
    when (kind) {
      2 -> {
        val binding = payload as JalvaNorAreaCodeFieldBinding
        val textString = TextViewBindingAdapter.getTextString(binding.areaCodeEditText)
        val viewModel = binding.viewModel
        if (viewModel != null) {
          val areaCodeTextfield = viewModel.areaCodeTextfield
          if (areaCodeTextfield != null) {
            areaCodeTextfield.set(textString)
          }
        }
      }
      else -> {
        val binding = payload as AddressFormBinding
        TextViewBindingAdapter.getTextString(binding.secondInput)
      }
    }
  }

  /**
   * Same path as onCancel.
   */
  override fun onFinish() {
    val cameraCallback = (payload as JalvoRioMapViewModel).cameraCallback
    if (cameraCallback != null) {
      cameraCallback.send_to()
    }
  }

  /**
   * Keeps only the key from and keys starting with google.c.a. For example, {from, google.c.a.e,
   * gcm.n.title} becomes {from, google.c.a.e}. Removals happen on the copy, so iterating the
   * original's key set is not disturbed.
   */
  fun filterBundle(): Bundle {
    val b = payload as Bundle
    val ret = Bundle(b)
    for (k in b.keySet()) {
      if (!k.startsWith("google.c.a.") && k != "from") {
        ret.remove(k)
      }
    }
    return ret
  }

  /**
   * The returned promise is already resolved with the stored product.
   */
  override fun product(): Promise<EVChargingProduct, Throwable, Any?> {
    val promise = Promise<EVChargingProduct, Throwable, Any?>()
    promise.returnValue(payload as EVChargingProduct)
    return promise
  }

  @Throws(JSONException::class)
  fun parseSettings(jsonObject: JSONObject): com.google.firebase.crashlytics.internal.settings.a_2 {
    val settingsVersion = jsonObject.getInt("settings_version")
    val transform: com.google.firebase.crashlytics.internal.settings.c_2
    if (settingsVersion != 3) {
      Log.e("FirebaseCrashlytics",
        "Could not determine SettingsJsonTransform for settings version " + settingsVersion
          + ". Using default settings values.", null)
      transform = FallbackTransform(19)
    } else {
      transform = com.google.android.gms.internal.mlkit_common.w(19)
    }
    return transform.n(payload as CurrentTimeProvider?, jsonObject)
  }

  /**
   * Returns null when the file is missing or when reading or parsing fails, logging in each case.
   * The stream is closed in finally on every path.
   */
  fun readCachedSettings(): JSONObject? {
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
    }
    var fis: FileInputStream? = null
    var cachedSettings: JSONObject? = null
    try {
      val settingsFile = payload as File
      if (settingsFile.exists()) {
        fis = FileInputStream(settingsFile)
        cachedSettings = JSONObject(CommonUtils.streamToString(fis))
      } else {
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
          Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
        }
      }
    } catch (ex: Exception) {
      Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
    } finally {
      CommonUtils.closeOrLog(fis, "Error while closing settings cache file.")
    }
    return cachedSettings
  }

  override fun resetProductSelection() {
  }

  /**
   * A null settings result only logs. Otherwise the controller runs a, then m.A with the worker,
   * then q_2.d, in that order. Both paths return an already-successful task holding null.
   */
  override fun then(o: Any?): Task<Any?> {
    val settings = o as com.google.firebase.crashlytics.internal.settings.a_2?
    val reportSender = payload as ReportSender
    if (settings == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
      return Tasks.forResult(null)
    }
    val controller = reportSender.controller as l_2
    l_2.a(controller)
    controller.m.A(null, controller.e.a)
    controller.q_2.d(null)
    return Tasks.forResult(null)
  }

  override fun unregister() {
  }

  companion object {
    /**
     * Volatile, so a value written by one thread is seen by other threads.
     */
    @JvmField
    @Volatile
    var instance: TaggedHolder? = null

    @JvmStatic
    fun hasNotificationFlag(bundle: Bundle): Boolean {
      return "1" == bundle.getString("gcm.n.e")
        || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
    }

    @JvmStatic
    fun userFriendlyKey(key: String): String {
      return if (key.startsWith("gcm.n.")) {
        key.substring(6)
      } else {
        key
      }
    }
  }
}
