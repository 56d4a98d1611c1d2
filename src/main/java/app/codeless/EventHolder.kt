/*
 * Holds up to five untyped slots whose meaning depends on which constructor filled them, and
 * serves several unrelated callers. The no-argument constructor sets up activity tracking:
 * addActivity, removeActivity and createMatchers must run on the main thread, and per-activity
 * event sets are saved and restored by activity hashCode. The timed-text constructor stores sorted
 * distinct event times that findIndex, getCount, getTimestamp and buildDrawables read back. The
 * PayPal, topic-queue, charging and image constructors fill the slots that their own callbacks and
 * companion helpers cast back. A method that reads a slot which its constructor filled with
 * another type fails at the cast.
 */
package app.codeless

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import widgets.pickers.ActionRunner
import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository
import app.charging2.SwitchingFlow
import app.compose.lambdas2.HomeChargingCollector
import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.PriceButtonState
import app.ui.components.StartAlignedLayout
import app.databinding2.DispatchRunnable
import app.dispatch6.DispatchTask
import app.evcharging.model.EVIdentifier
import app.payment4.PaymentCallback
import app.payment4.WalletPaymentCallback
import app.paypal.CardDataTask
import auth.result.Failure
import auth.result.RegistrationResponseFailure
import collections.CollectionUtils as ListUtils2
import com.facebook.appevents.codeless.CodelessMatcher.ViewMatcher
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ParameterComponent
import com.facebook.appevents.codeless.internal.ViewHierarchy
import cache.ComponentRegistry as Bar
import cache.ValueSupplier
import com.facebook.FacebookException
import com.google.firebase.firestore.model.n
import eu.quamera.pia.card.PayPalActivityLauncherInput
import eu.quamera.pia.data.model.PiaError
import eu.quamera.pia.data.model.PiaErrorCode
import eu.quamera.pia.data.model.PiaResult
import eu.quamera.pia.data.model.TransactionInfo
import eu.quamera.pia.network.model.PostCardDataResponse
import eu.quamera.pia.ui.webview.PayPalActivity
import coil3.request.ImageRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kz.r1_2
import kotlinx.coroutines.flow.update
import app.logging2.Logger2 as LottieLogger
import com.airbnb.lottie.model.MutablePair
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.text.Cue.Builder as CueBuilder
import text.CueSource
import com.google.android.exoplayer2.text.Cue as TextCue
import app.galvezo.ChargerCache as UnlockTimer
import ttml.DeleteSpan
import ttml.TextRegion
import ttml.TimedTextNode
import com.facebook.appevents.internal.AppEventUtility
import kotlin.reflect.KClass
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import coil3.map.Mapper
import coil3.decode.Decoder
import coil3.fetch.Fetcher

// Shared holder for several components; [kind] tells which constructor built it.
class EventHolder : PaymentCallback, CueSource {

  /**
   * Set only by constructors and read only by toString, which special-cases 6; the typed
   * constructors use 0, 1, 6, 7, 8, 9, 10, 11 and 14.
   */
  val kind: Int
  var primary: Any? = null
  var secondary: Any? = null
  var tertiary: Any? = null
  var queue: Any? = null
  var extra: Any? = null

  /**
   * Stores every slot and the kind as given, with no checks on their types.
   */
  constructor(
    primary: Any?,
    secondary: Any?,
    tertiary: Any?,
    queue: Any?,
    extra: Any?,
    kind: Int
  ) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
    this.queue = queue
    this.extra = extra
  }

  /**
   * Leaves all five slots null, so methods that cast a slot to a non-null type fail until the
   * caller assigns it.
   */
  constructor(type: Int) {
    kind = type
  }

  // PayPal
  constructor(payPalActivity: PayPalActivity, payPalActivityLauncherInput: PayPalActivityLauncherInput) {
    // primary, tertiary and queue stay null here, but onCardDataPosted casts primary to Handler
    // and queue to CardDataTask, and onTransactionReady casts tertiary to WalletPaymentCallback,
    // so they must be assigned before those callbacks run.
    kind = 1
    secondary = payPalActivity
    extra = payPalActivityLauncherInput
  }

  // Lottie
  constructor(title: Drawable.Callback) {
    kind = 10
    primary = MutablePair<String>()
    extra = HashMap<Any, Any>()
    secondary = HashMap<Any, Any>()
    queue = ".ttf"
    // The asset manager is taken from the callback's context only when it is a View; any other
    // callback leaves tertiary null after logging the warning.
    this.tertiary = if (title is View) {
      title.context.assets
    } else {
      LottieLogger.warning("LottieDrawable must be inside of a view for images to work.")
      null
    }
  }

  /**
   * Appends an ActionRunner built with code 12; queue must already hold a mutable ArrayList, or
   * the cast fails.
   */
  fun addPendingListener(listener: Fetcher.Factory<*>, type: KClass<*>) {
    (queue as ArrayList<ActionRunner>).add(
      ActionRunner(12, listener, type)
    )
  }

  constructor(type: Bar) {
    kind = 9
    primary = ListUtils2.toList(type.first)
    secondary = ListUtils2.toList(type.second)
    tertiary = ListUtils2.toList(type.third)
    // Reading firstLazy.value and secondLazy.value here forces both lazy values at construction
    // time.
    queue = (type.firstLazy.value as List<Pair<*, *>>)
      .map {
        DispatchTask(it, 17)
      }
    extra = (type.secondLazy.value as List<Decoder.Factory>)
      .map { ValueSupplier(it, 0) }
  }

  constructor(request: ImageRequest) {
    // queue stays null for this kind.
    kind = 8
    primary = request
    extra = HashMap<Any, Any>()
    tertiary = HashSet<Any>()
    secondary = HashMap<Any, Any>()
  }

  // Timed text: event times are collected from the root node and kept sorted
  constructor(root: TimedTextNode,
              styleMap: HashMap<*, *>,
              regionMap: HashMap<*, *>,
              imageMap: HashMap<*, *>) {
    kind = 14
    primary = root
    extra = regionMap
    queue = imageMap
    tertiary = Collections.unmodifiableMap(styleMap)
    // The TreeSet both sorts and removes duplicates, so node times 500, 0 and 500 end up as the
    // array [0, 500].
    val eventTimes = TreeSet<Long>()
    var index = 0
    root.collectEventTimes(eventTimes, false)
    val times = LongArray(eventTimes.size)
    val iterator = eventTimes.iterator()
    while (iterator.hasNext()) {
      times[index] = iterator.next()
      index++
    }
    // findIndex, getCount and getTimestamp all index into this ascending array.
    secondary = times
  }

  /**
   * secondary must already be a mutable ArrayList of pairs, or the cast fails.
   */
  fun addPendingPair(pair: Mapper<*, *>, type: KClass<*>) {
    (secondary as ArrayList<Pair<*, *>>).add(pair to type)
  }

  // Remote event
  constructor(
    snapshotVersion: n,
    targetChanges: Map<*, *>,
    targetMismatches: Map<*, *>,
    documentUpdates: Map<*, *>,
    resolvedLimboDocuments: Set<*>
  ) {
    // toString reads the slots back in this same mapping.
    kind = 6
    primary = snapshotVersion
    tertiary = targetChanges
    queue = targetMismatches
    extra = documentUpdates
    secondary = resolvedLimboDocuments
  }

  // Charging
  constructor(
    rennoFenChargingComponent: RennoFenFlowFactory,
    rennoFenIgnoreUnlockTimer: UnlockTimer,
    scope: CoroutineScope
  ) {
    kind = 11
    primary = rennoFenChargingComponent
    secondary = rennoFenIgnoreUnlockTimer
    tertiary = scope
    // The page starts with null fields, both flags false and a default PriceButtonState;
    // resetPriceButton later replaces only that button state.
    val state = MutableStateFlow(MiniCardPage(null, null, PriceButtonState(), false, false))
    queue = state
    // extra wraps the same flow object that queue holds, so both see the same updates.
    extra = r1_2(state)
  }

  // Codeless matcher
  constructor() {
    kind = 0
    primary = Handler(Looper.getMainLooper())
    // The set is backed by a WeakHashMap, so an activity that is no longer strongly referenced
    // drops out without removeActivity.
    secondary = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
    // tertiary collects the ViewMatchers, queue holds the current event set, and extra maps
    // activity hashCode to a saved event set.
    tertiary = HashSet<Any>()
    queue = HashSet<Any>()
    extra = HashMap<Any, Any>()
  }

  // Topic operation queue
  constructor(pool: SharedPreferences, cloneScheduler: ScheduledThreadPoolExecutor) {
    kind = 7
    queue = ArrayDeque<Any>()
    primary = pool
    // secondary is the preferences key and tertiary the separator that loadQueueFromPreferences
    // uses to split the stored string.
    secondary = "topic_operation_queue"
    tertiary = ","
    extra = cloneScheduler
  }

  companion object {
    @JvmField
    var instance: EventHolder? = null

    /**
     * The Nothing return type means this only ends by exception or cancellation; collector variant
     * 0 handles each value.
     */
    @JvmStatic
    suspend fun collectStatusFlow(holder: EventHolder): Nothing {
      (holder.primary as HomeChargingRepository).featureFlagFlow.collect(HomeChargingCollector(holder, 0))
    }

    @JvmStatic
    suspend fun collectChargerFlow(holder: EventHolder, identifier: EVIdentifier) {
      val repository = holder.primary as HomeChargingRepository
      // Wraps the station flow in a SwitchingFlow built with code 1, and collector variant 1
      // handles each value.
      val flow = SwitchingFlow(repository.observeStation(identifier), repository, 1)
      flow.collect(HomeChargingCollector(holder, 1))
    }

    @JvmStatic
    suspend fun collectDetailsFlow(holder: EventHolder): Nothing {
      (holder.primary as HomeChargingRepository).schedulingFlow.collect(HomeChargingCollector(holder, 2))
    }

    /**
     * update reruns the lambda until its compare-and-set succeeds, so the copy must not have side
     * effects; only priceButtonState changes.
     */
    @JvmStatic
    fun resetPriceButton(holder: EventHolder) {
      (holder.queue as MutableStateFlow<MiniCardPage>).update {
        it.copy(priceButtonState = PriceButtonState(StartAlignedLayout.instance))
      }
    }

    @JvmStatic
    fun loadQueueFromPreferences(
      pool: SharedPreferences,
      cloneScheduler: ScheduledThreadPoolExecutor
    ) =
      EventHolder(pool, cloneScheduler).apply {
        // Locking on the deque keeps any other code that locks the same deque from seeing it half
        // loaded.
        synchronized(queue as ArrayDeque<*>) {
          (queue as ArrayDeque<*>).clear()
          val serializedQueue = (primary as SharedPreferences).getString(secondary as String, "")
          // A stored value with no separator, such as "a", is ignored and leaves the queue empty;
          // "a,,b" splits into "a", "" and "b".
          if (!TextUtils.isEmpty(serializedQueue) && serializedQueue!!.contains(tertiary as String)) {
            val split =
              serializedQueue.split(tertiary as String)
            if (split.isEmpty()) {
              Log.e(
                "FirebaseMessaging",
                "Corrupted queue. Please check the queue contents and item separator provided"
              )
            }
            // Empty pieces are dropped, so "a,,b" loads the queue as a then b.
            for (s in split) {
              if (!TextUtils.isEmpty(s)) {
                (queue as ArrayDeque<String>).add(s)
              }
            }
          }
        }
      }

    /**
     * The companion lock makes creation happen once; the result is null while CrashShieldHandler
     * flags the class or when construction throws.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(): EventHolder? {
      if (CrashShieldHandler.isObjectCrashing(EventHolder::class.java)) {
        return null
      }
      return try {
        if (instance == null) {
          instance = EventHolder()
        }
        instance
      } catch (th: Throwable) {
        CrashShieldHandler.handleThrowable(th, EventHolder::class.java)
        null
      }
    }

    /**
     * Returns an empty bundle when no event matched; null only when CrashShieldHandler is active or
     * something throws.
     */
    @JvmStatic
    fun buildParametersBundle(
      matchedEvent: EventBinding?,
      rootView: View?,
      hostView: View?
    ): Bundle? {
      if (CrashShieldHandler.isObjectCrashing(EventHolder::class.java)) {
        return null
      }
      return try {
        val parameters = Bundle()
        if (matchedEvent == null) {
          return parameters
        }
        val unmodifiableList: List<ParameterComponent> =
          Collections.unmodifiableList(matchedEvent.viewParameters) ?: return parameters
        for (param in unmodifiableList) {
          val name = param.value
          val key = param.name
          val viewCandidates = param.path
          // A literal value wins; the view path is only searched when the value is null or empty.
          if (!name.isNullOrEmpty()) {
            parameters.putString(key, param.value)
          } else if (viewCandidates.size > 0) {
            // Any pathType other than "relative" anchors the search at rootView; a null anchor
            // throws here, and the catch then returns null for the whole bundle.
            val anchorView = if (param.pathType!! == "relative") hostView else rootView
            for (node in ViewMatcher.findViewByPath(
              null,
              anchorView,
              viewCandidates, 0, -1,
              anchorView!!.javaClass.simpleName
            )) {
              if (node.getView() == null) {
                continue
              }
              val text = ViewHierarchy.getTextOfView(node.getView())
              // The first matched view with non-empty text wins; views with text "" and "9.99"
              // give key → "9.99", and a later parameter with the same key overwrites it.
              if (text.isNotEmpty()) {
                parameters.putString(key, text)
                break
              }
            }
          }
        }
        parameters
      } catch (th: Throwable) {
        CrashShieldHandler.handleThrowable(th, EventHolder::class.java)
        null
      }
    }
  }

  override fun onCardDataPosted(response: PostCardDataResponse?) {
    // The task is handed the response before it is posted, so it sees the value when it runs on
    // the handler's thread; nothing is posted once secondary is null.
    if ((secondary as PayPalActivity?) != null) {
      val task = queue as CardDataTask
      task.response = response
      (primary as Handler).post(task)
    }
  }

  override fun findIndex(target: Long) =
    with (secondary as LongArray) {
      // With both flags false the search returns the index of the first time strictly greater than
      // target, or the array size if there is none; for [0, 500, 1000], target 500 gives 2 and
      // target 1000 gives 3, which becomes -1.
      Util.binarySearchCeil(this, target, false, false).let {
        if (it < size) it else -1
      }
    }

  override fun onTransactionReady(info: TransactionInfo?) {
    val payPalActivity = secondary as PayPalActivity? ?: return
    // A null info reports a failure carrying the captured registration error and
    // TRANSACTION_INFO_NULL instead of posting card data.
    if (info == null) {
      val failure = RegistrationResponseFailure(
        (extra as PayPalActivityLauncherInput).capturedRegistrationError
      )
      payPalActivity.u(
        Failure(payPalActivity.b, failure),
        PiaResult(false, PiaError(PiaErrorCode.TRANSACTION_INFO_NULL))
      )
      return
    }
    (tertiary as WalletPaymentCallback).postCardData(payPalActivity.n, info, null, null)
  }

  /**
   * Must run on the main thread; otherwise the FacebookException goes to CrashShieldHandler rather than
   * escaping.
   */
  fun addActivity(activity: Activity) {
    // This cast runs before the crash-shield check, so a holder that was built without a HashMap
    // in extra throws outside the try.
    val savedEvents = extra as HashMap<Int, HashSet<*>?>
    if (CrashShieldHandler.isObjectCrashing(this)) {
      return
    }
    try {
      if (Thread.currentThread() != Looper.getMainLooper().thread) {
        throw FacebookException("Can't add activity to CodelessMatcher on non-UI thread")
      }
      (secondary as MutableSet<Activity>).add(activity)
      (queue as HashSet<*>).clear()
      if (savedEvents.containsKey(activity.hashCode())) {
        // queue now points at the saved set itself rather than a copy, so later changes to queue
        // also change the saved entry.
        queue = savedEvents[activity.hashCode()]
      }
      if (CrashShieldHandler.isObjectCrashing(this)) {
        return
      }
      try {
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
          // createMatchers adds to tertiary without clearing it, so repeated adds accumulate
          // matchers until removeActivity clears them.
          createMatchers()
        } else {
          (primary as Handler).post(DispatchRunnable(this, 16))
        }
      } catch (th: Throwable) {
        CrashShieldHandler.handleThrowable(th, this)
      }
    } catch (th: Throwable) {
      CrashShieldHandler.handleThrowable(th, this)
    }
  }

  fun removeActivity(activity: Activity) {
    if (CrashShieldHandler.isObjectCrashing(this)) return
    try {
      if (Thread.currentThread() != Looper.getMainLooper().thread) {
        throw FacebookException("Can't remove activity from CodelessMatcher on non-UI thread")
      }
      (secondary as MutableSet<Activity>).remove(activity)
      (tertiary as HashSet<*>).clear()
      (extra as HashMap<Int, HashSet<*>>)[activity.hashCode()] = (queue as HashSet<*>).clone() as HashSet<*>
      (queue as HashSet<*>).clear()
    } catch (th: Throwable) {
      CrashShieldHandler.handleThrowable(th, this)
    }
  }

  /**
   * One ViewMatcher per activity, sharing the main Handler and the current event set; null entries
   * are skipped.
   */
  fun createMatchers() {
    if (CrashShieldHandler.isObjectCrashing(this)) {
      return
    }
    try {
      // Entries already collected from the weak set read as null here and are skipped.
      for (currentActivity in secondary as Set<Activity?>) {
        if (currentActivity != null) {
          val rootView = AppEventUtility.getRootView(currentActivity)
          val simpleName = currentActivity.javaClass.simpleName
          val matcher = ViewMatcher(
            rootView,
            primary as Handler,
            queue as HashSet<String>,
            simpleName
          )
          (tertiary as HashSet<ViewMatcher>).add(matcher)
        }
      }
    } catch (th: Throwable) {
      CrashShieldHandler.handleThrowable(th, this)
    }
  }

  override fun getCount(): Int = (secondary as LongArray).size

  /**
   * An index outside 0 until getCount throws ArrayIndexOutOfBoundsException.
   */
  override fun getTimestamp(index: Int) = (secondary as LongArray)[index]

  override fun buildDrawables(sessionId: Long): List<TextCue> {
    val root = primary as TimedTextNode
    val styleMap = tertiary as Map<String, Any?>
    val regionMap = extra as HashMap<String?, TextRegion>
    val imageMap = queue as HashMap<String?, String>
    val images = ArrayList<android.util.Pair<String, String>>()
    // Image references and per-region text are collected for sessionId, and then styles are
    // applied to the text builders before any cue is built.
    root.collectImages(sessionId, root.regionId, images)
    val regionOutputs = TreeMap<String, CueBuilder>()
    root.collectText(sessionId, false, root.regionId, regionOutputs)
    root.applyStyles(sessionId, styleMap, regionMap, root.regionId, regionOutputs)
    val cues = ArrayList<TextCue>()
    for (image in images) {
      // Images whose id has no entry in imageMap are skipped; a region id with no entry in
      // regionMap fails the cast on the next line but one.
      val iconBase64 = imageMap[image.second] ?: continue
      val icon = Base64.decode(iconBase64, Base64.DEFAULT)
      val bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.size)
      val region = regionMap[image.first] as TextRegion
      cues.add(
        CueBuilder()
          .setBitmap(bitmap)
          .setPosition(region.position)
          .setPositionAnchor(TextCue.ANCHOR_TYPE_START)
          .setLine(region.line, TextCue.LINE_TYPE_FRACTION)
          .setLineAnchor(region.lineAnchor)
          .setSize(region.width)
          .setBitmapHeight(region.height)
          .setVerticalType(region.verticalType)
          .build()
      )
    }
    // The TreeMap yields regions in sorted id order, after all image cues.
    for ((regionId, cueBuilder) in regionOutputs) {
      val region = regionMap[regionId] as TextRegion
      val spannable = cueBuilder.text!! as SpannableStringBuilder
      // Text covered by a DeleteSpan is removed before any whitespace is normalised.
      for (span in spannable.getSpans(0, spannable.length, DeleteSpan::class.java)) {
        spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "")
      }
      // Collapse runs of spaces into one
      var i1 = 0
      while (i1 < spannable.length) {
        if (spannable[i1] == ' ') {
          var i2 = i1 + 1
          while (i2 < spannable.length && spannable[i2] == ' ') {
            i2++
          }
          // For "a   b", i1 is 1 and i2 is 4, so coll is 2 and delete(1, 3) leaves "a b".
          val coll = i2 - (i1 + 1)
          if (coll > 0) {
            spannable.delete(i1, i1 + coll)
          }
        }
        i1++
      }
      // Runs are already collapsed, so removing one leading space is enough; the next steps drop a
      // space after each newline, a trailing space, a space before each newline and a trailing
      // newline, turning " a \n b " into "a\nb".
      if (spannable.length > 0 && spannable[0] == ' ') {
        spannable.delete(0, 1)
      }
      var i3 = 0
      while (i3 < spannable.length - 1) {
        if (spannable[i3] == '\n' && spannable[i3 + 1] == ' ') {
          spannable.delete(i3 + 1, i3 + 2)
        }
        i3++
      }
      if (spannable.length > 0 && spannable[spannable.length - 1] == ' ') {
        spannable.delete(spannable.length - 1, spannable.length)
      }
      var i4 = 0
      while (i4 < spannable.length - 1) {
        if (spannable[i4] == ' ' && spannable[i4 + 1] == '\n') {
          spannable.delete(i4, i4 + 1)
        }
        i4++
      }
      if (spannable.length > 0 && spannable[spannable.length - 1] == '\n') {
        spannable.delete(spannable.length - 1, spannable.length)
      }
      // Text cues take line type and text size from their region, while image cues use a
      // fractional line and a start anchor.
      cueBuilder.setLine(region.line, region.lineType)
      cueBuilder.setLineAnchor(region.lineAnchor)
      cueBuilder.setPosition(region.position)
      cueBuilder.setSize(region.width)
      cueBuilder.setTextSize(region.textSize, region.textSizeType)
      cueBuilder.setVerticalType(region.verticalType)
      cues.add(cueBuilder.build())
    }
    return cues
  }

  /**
   * Only kind 6 gets a field dump; every other kind uses the default identity string.
   */
  override fun toString() = when(kind) {
    6 -> "RemoteEvent{snapshotVersion=$primary, " +
      "targetChanges=$tertiary, targetMismatches=$queue, " +
      "documentUpdates=$extra, resolvedLimboDocuments=$secondary}"
    else -> super.toString()
  }
}
