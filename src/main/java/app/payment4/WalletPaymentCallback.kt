/*
 * One class plays several unrelated roles, chosen by the constructor that built it and recorded in
 * variant, and the untyped slots primary, secondary and tertiary hold role-specific objects that
 * each method casts back. In the wallet role, onSessionReady stores the view and
 * onTransactionReady stores the transaction; whichever of the two arrives second calls openWallet,
 * which either launches the wallet app or hands the view a failed PiaResult. postCardData sends
 * card or transaction data through the shared network client. The image roles rewind a stream or
 * file descriptor before every header parse or bitmap decode, the cue role answers timeline
 * queries from arrays built once in its constructor, and the remote-config role starts its
 * realtime connection only when listeners are registered. Each method works only in the role whose
 * constructor filled the slots it casts.
 */
package app.payment4

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.cardtype.CardType
import com.google.firebase.FirebaseApp
import app.dialog.LoadingDialog
import com.google.firebase.installations.FirebaseInstallationsApi
import app.paymode.PaymentMode
import app.pianetwork.PiaNetworkClient
import app.pianetwork.PostCardDataCallback
import app.presenter.BaseView
import app.presenter.BaseWalletActivity
import app.presenter.WalletPresenter
import com.google.firebase.remoteconfig.internal.ConfigCacheClient as ConfigCache
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler as ConfigFetcher
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient as ConfigMetadata
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient as RealtimeConnection
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import text.CueSource as CueTimeline
import com.google.android.exoplayer2.text.Cue
import app.subtitlecue.TimedCue
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.util.Assertions
import app.walletlistener.PresenterCallback
import app.walletview.WalletView

import com.bumptech.glide.load.ImageHeaderParser

import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardScheme
import eu.quamera.pia.data.model.PiaError
import eu.quamera.pia.data.model.PiaErrorCode
import eu.quamera.pia.data.model.MerchantInfo
import eu.quamera.pia.data.model.PiaResult
import eu.quamera.pia.data.model.TransactionInfo
import eu.quamera.pia.network.model.Card
import eu.quamera.pia.network.model.PostCardDataResponse
import eu.quamera.pia.ui.wallet.WalletPaymentActivity

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService

import retrofit2.Call

class WalletPaymentCallback : CueTimeline,
    WalletPresenter,
    PaymentCallback {

    // Selects which role this instance plays; the slots below hold different objects per role.
    val variant: Int
    /**
     * In the wallet role, primary is the network client, tertiary the presenter callback, and
     * secondary the view that onSessionReady assigns.
     */
    var primary: Any? = null
    var tertiary: Any? = null
    var secondary: Any? = null
    /**
     * Set by onTransactionReady and read by onSessionReady and openWallet, so the transaction
     * survives until a view is attached.
     */
    private var walletTransaction: TransactionInfo? = null

    /**
     * Variant 5 leaves every slot null. Any other number sets up the wallet role and reuses
     * PiaNetworkClient.instance, creating it only when none exists yet, so all such instances
     * share one client.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            5 -> {
            }
            else -> {
                if (PiaNetworkClient.instance == null) {
                    PiaNetworkClient.instance = PiaNetworkClient()
                }
                primary = PiaNetworkClient.instance
                // postCardData hands this wrapper of the current instance to each
                // PostCardDataCallback as its listener.
                tertiary = PresenterCallback(this)
            }
        }
    }

    private fun doNothing() { }

    /**
     * The view is stored before the transaction check, so a later onTransactionReady can still
     * open the wallet through it.
     */
    override fun onSessionReady(iPaymentFlow: BaseView) {
        val view = iPaymentFlow as WalletView
        secondary = view

        if (walletTransaction != null) {
            openWallet()
            return
        }

        // With no transaction stored there is nothing to open, so the view gets a failed
        // result.
        val result = PiaResult(false, PiaError(PiaErrorCode.TRANSACTION_INFO_NULL))
        (view as WalletPaymentActivity).w(result)
    }

    override fun onCardDataPosted(response: PostCardDataResponse) {
    }

    override fun onCancel() {
    }

    /**
     * The transaction is stored even when no view is attached yet, and onSessionReady then opens
     * the wallet. A null transactionInfo that arrives while a view is attached reaches openWallet
     * and produces the mode-specific error.
     */
    override fun onTransactionReady(transactionInfo: TransactionInfo?) {
        walletTransaction = transactionInfo

        if (secondary != null) {
            openWallet()
        }
    }

    /**
     * secondary must hold the activity view. The loading dialog is dismissed first, so it does not
     * stay on screen over the wallet app or the error.
     */
    fun openWallet() {
        val dialog = ((secondary as WalletView) as BaseWalletActivity).loadingState.dialog as LoadingDialog?
        dialog?.dismiss()

        val transactionInfo = walletTransaction
        // When a wallet URL is present, an ACTION_VIEW intent passes it to whatever app handles
        // it. If no app does, startActivity throws and the view receives WALLET_APP_NOT_FOUND
        // instead.
        if (transactionInfo != null && transactionInfo.walletUrl != null) {
            if (PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_SWISH) {
                val view = secondary as WalletView
                val walletUrl = transactionInfo.walletUrl
                val activity = view as WalletPaymentActivity
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(walletUrl))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    activity.w(PiaResult(false, PiaError(PiaErrorCode.WALLET_APP_NOT_FOUND)))
                }
            } else {
                val view = secondary as WalletView
                val walletUrl = transactionInfo.walletUrl
                val activity = view as WalletPaymentActivity
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(walletUrl))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    activity.w(PiaResult(false, PiaError(PiaErrorCode.WALLET_APP_NOT_FOUND)))
                }
            }
            return
        }

        // With no transaction or no URL, the error code follows the SDK mode: SWISH_ERROR in Swish
        // mode and VIPPS_ERROR in every other mode.
        val view: WalletView
        val data: PiaResult
        if (PiaSDK.getInstance().getPiaMode() == PaymentMode.PAY_WITH_SWISH) {
            view = secondary as WalletView
            data = PiaResult(false, PiaError(PiaErrorCode.SWISH_ERROR))
        } else {
            view = secondary as WalletView
            data = PiaResult(false, PiaError(PiaErrorCode.VIPPS_ERROR))
        }

        (view as WalletPaymentActivity).w(data)
    }

    /**
     * Picks one of three requests from what the caller supplies and enqueues it. The response goes
     * to a PostCardDataCallback built from the presenter listener and this transaction.
     */
    fun postCardData(
        merchantInfo: MerchantInfo,
        transactionInfo: TransactionInfo,
        card: Card?,
        cvc: String?
    ) {
        val client = primary as PiaNetworkClient
        val listener = tertiary as PresenterCallback
        val api = client.api
        // The CVC value itself is not logged: a 4-character CVC appears as ****, any other
        // non-null one as ***, and null as null.
        Log.d(
            "b",
            "[postCardDataRequest] [card: $card; merchant: $merchantInfo; transactionInfo: $transactionInfo; cvc: " +
                (if (cvc == null) "null" else "***" + (if (cvc.length == 4) "*" else "")) + "]"
        )

        val call: Call<PostCardDataResponse>
        val callback: PostCardDataCallback
        // Without a card, the transaction is posted by id. The CVC is included only when it is
        // non-null and non-empty, so an empty string takes the plain postTransaction path.
        if (card == null) {
            if (cvc != null && cvc != "") {
                call = api.postTransactionWithCvc(
                    PiaSDK.platformTag(),
                    transactionInfo.transactionId,
                    cvc,
                    merchantInfo.merchantId
                )
                callback = PostCardDataCallback(listener, transactionInfo)
            } else {
                call = api.postTransaction(
                    PiaSDK.platformTag(),
                    transactionInfo.transactionId,
                    merchantInfo.merchantId
                )
                callback = PostCardDataCallback(listener, transactionInfo)
            }
        } else {
            // The expiry is formatted as a two-digit month followed by a two-digit year.
            val expiryDate = SimpleDateFormat("MMyy").format(card.getExpiryDate())
            // The scheme override "3" is sent only for PANs that start with the compared prefix
            // while CardScheme excludes CO_BRANDED_DANKORT; otherwise null is passed.
            val cardSchemeOverride =
                if (card.getPan().startsWith("4571") &&
                    CardScheme.Companion.excludesCard(CardType.CO_BRANDED_DANKORT)
                ) "3" else null
            call = client.api.postCardData(
                PiaSDK.platformTag(),
                card.getPan(),
                expiryDate,
                card.getSecurityCode(),
                transactionInfo.transactionId,
                merchantInfo.merchantId,
                cardSchemeOverride
            )
            callback = PostCardDataCallback(listener, transactionInfo)
        }
        // enqueue returns at once, and Retrofit delivers the result to the callback later.
        call.enqueue(callback)
    }

    /**
     * Only the remote-config role (variant 4) keeps a listener set in primary and a realtime
     * connection in secondary. The connection was built with this same set, and nothing is started
     * while it holds no listeners.
     */
    @Synchronized
    fun resumeConnection() {
        if (!(primary as LinkedHashSet<*>).isEmpty()) {
            (secondary as RealtimeConnection).startHttpConnection()
        }
    }

    /**
     * Variant 1 decodes from the rewound input stream. Every other variant takes the descriptor
     * path, and only the variant 2 constructor puts a descriptor rewinder in tertiary.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (variant) {
            1 -> {
                // The stream is shared across calls, so it is rewound before each decode.
                val stream = (primary as InputStreamRewinder).rewindAndGet()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (tertiary as ParcelFileDescriptorRewinder).rewindAndGet().getFileDescriptor(),
                null,
                options
            )
        }
    }

    /**
     * Variant 1 delegates to ImageHeaderParserUtils with the rewound stream and the pool held in
     * secondary.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (variant) {
            1 -> {
                val parsers = tertiary as List<ImageHeaderParser>
                val stream = (primary as InputStreamRewinder).rewindAndGet()
                return ImageHeaderParserUtils.getType(parsers, stream, secondary as ArrayPool)
            }
            else -> {
                // On the descriptor path, each parser in turn reads a fresh buffered stream over
                // the rewound descriptor, and the first answer other than UNKNOWN is returned. An
                // empty parser list, or UNKNOWN from every parser, gives UNKNOWN.
                val parsers = secondary as List<*>
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as ArrayPool
                val size = parsers.size
                var i = 0
                while (true) {
                    if (i >= size) {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }
                    val parser = parsers[i] as ImageHeaderParser
                    var stream: RecyclableBufferedInputStream? = null
                    val type = try {
                        stream = RecyclableBufferedInputStream(
                            FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                            pool
                        )
                        parser.getType(stream)
                    } catch (e: Throwable) {
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (ignored: IOException) {
                            }
                        }
                        rewinder.rewindAndGet()
                        throw e
                    }
                    try {
                        stream?.close()
                    } catch (ignored: IOException) {
                    }
                    // Rewinding after each parser leaves the descriptor at the start for the next
                    // parser and for decodeBitmap.
                    rewinder.rewindAndGet()
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    i++
                }
            }
        }
    }

    /**
     * secondary holds each cue's start and end at 2*index and 2*index+1, in cue order, and a cue
     * is active when start <= timeUs < end. For example, a cue running from 1000 to 2000 is active
     * at 1000 and 1500 but not at 2000.
     */
    override fun buildDrawables(timeUs: Long): List<Cue> {
        val cues = primary as List<*>
        val result = ArrayList<Cue>()
        val unpositioned = ArrayList<TimedCue>()
        var i = 0
        for (index in 0 until cues.size) {
            val times = secondary as LongArray
            var timeIndex = index * 2
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val timedCue = cues[index] as TimedCue
                    val cue = timedCue.cue
                    // Cues without an explicit line are positioned below, in sorted order.
                    if (cue.line == -3.4028235E38f) {
                        unpositioned.add(timedCue)
                    } else {
                        result.add(cue)
                    }
                }
            }
        }
        // Active cues without a line are sorted by start time and given line numbers -1, -2 and so
        // on, with line type 1. The earliest-starting cue gets -1 and each later one the next
        // lower number.
        Collections.sort(unpositioned) { first, second -> java.lang.Long.compare(first.startTime, second.startTime) }
        while (i < unpositioned.size) {
            val builder = unpositioned[i].cue.buildUpon()
            builder.setLine((-1 - i).toFloat(), 1)
            result.add(builder.build())
            i++
        }
        return result
    }

    /**
     * tertiary holds every start and end time in sorted order. The index must lie in 0 until its
     * size, or checkArgument throws.
     */
    override fun getTimestamp(index: Int): Long {
        val times = tertiary as LongArray
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * There are two entries per cue, duplicates kept, so n cues give a count of 2n.
     */
    override fun getCount(): Int {
        return (tertiary as LongArray).size
    }

    /**
     * Only the view reference is cleared. A stored transaction stays, and the wallet opens on the
     * next onSessionReady.
     */
    override fun detachView() {
        secondary = null
    }

    /**
     * With inclusive false, binarySearchCeil returns the first time strictly after timeUs; with
     * stayInBounds false, a result equal to the array size means no later event and becomes -1.
     * For times [0, 200, 300, 500], timeUs 250 gives 2 and timeUs 500 gives -1.
     */
    override fun findIndex(timeUs: Long): Int {
        val times = tertiary as LongArray
        val index = Util.binarySearchCeil(times, timeUs, false, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Builds the image role over an input stream, where the pool backs the rewinder's buffering
     * and is also passed to the parsers. checkNotNull throws with the given message when an
     * argument is null.
     */
    constructor(stream: InputStream, parsers: ArrayList<*>, pool: ArrayPool) {
        variant = 1
        Preconditions.checkNotNull(pool, "Argument must not be null")
        secondary = pool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        tertiary = parsers
        primary = InputStreamRewinder(stream, pool)
    }

    /**
     * Variant 6 stores an argument range, optional unbox methods and an optional box method in the
     * slots.
     */
    constructor(argumentRange: IntRange, unboxMethods: Array<Method>?, boxMethod: Method?) {
        variant = 6
        primary = argumentRange
        secondary = unboxMethods
        tertiary = boxMethod
    }

    /**
     * primary is an unmodifiable copy, so later changes to the passed list do not reach it. For
     * example, cues (0, 500) and (200, 300) give secondary [0, 500, 200, 300] and tertiary [0,
     * 200, 300, 500].
     */
    constructor(cues: ArrayList<*>) {
        variant = 3
        primary = Collections.unmodifiableList(ArrayList(cues))
        secondary = LongArray(cues.size * 2)
        for (i in 0 until cues.size) {
            val timedCue = cues[i] as TimedCue
            val timeIndex = i * 2
            val times = secondary as LongArray
            times[timeIndex] = timedCue.startTime
            times[timeIndex + 1] = timedCue.endTime
        }
        // tertiary is a sorted copy for event lookup, with duplicates kept; secondary stays in cue
        // order for buildDrawables.
        val times = secondary as LongArray
        // Sorting the copy after assigning it is enough, because tertiary refers to the same
        // array.
        val sortedTimes = Arrays.copyOf(times, times.size)
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * The listener set is created here and handed to the connection, so both share it, and
     * resumeConnection checks that same set.
     */
    constructor(
        app: FirebaseApp,
        installations: FirebaseInstallationsApi,
        fetcher: ConfigFetcher,
        cache: ConfigCache,
        context: Context,
        namespace: String,
        metadata: ConfigMetadata,
        executor: ScheduledExecutorService
    ) {
        variant = 4
        val listeners = LinkedHashSet<Any?>()
        primary = listeners
        secondary = RealtimeConnection(
            app,
            installations,
            fetcher,
            cache,
            context,
            namespace,
            listeners,
            metadata,
            executor
        )
        tertiary = executor
    }

    /**
     * Builds the descriptor-based image role. The rewinder lets decodeBitmap and getImageType seek
     * back to the start before each read.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: ArrayPool) {
        variant = 2
        Preconditions.checkNotNull(pool, "Argument must not be null")
        primary = pool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        secondary = parsers
        tertiary = ParcelFileDescriptorRewinder(descriptor)
    }
}
