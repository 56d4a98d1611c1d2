/*
 * Packs many unrelated adapters into one class. Each instance holds a type code and a source
 * object, and every interface method casts source to the class it needs and hands the work to it.
 * The constructors decide the pairing: some take both values as arguments, one builds source from
 * the type code alone, and the header constructor builds a Holder and fills it at once. Among the
 * methods, only onChange, accept and toString branch on type; the rest rely on the runtime class
 * of source, so calling a method that does not match the source fails with ClassCastException.
 * Mutable state lives inside source (the header map, the byte-string stack, the MKV extractor
 * fields), and the methods change it in place.
 */
package app.adapter

import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import barcode.ScannedBarcode
import barcodedata.BarcodeUrl
import app.databinding4.FavoriteLocationListBinding as EntryBinding
import app.databinding4.EditPairBinding as FieldBinding
import app.databinding4.EditTextBinding as FieldBindingImpl
import app.databinding4.DialogIds as InputBinding
import app.databinding4.CardSettingsBinding2 as InputBindingImpl
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.ParserException
import com.google.android.gms.internal.measurement.zzdv as i1
import com.google.android.gms.internal.mlkit_vision_barcode.rc_2
import com.google.android.gms.internal.mlkit_vision_barcode.vc_2
import com.google.android.gms.internal.mlkit_vision_barcode.ye_2
import com.google.android.gms.internal.mlkit_vision_barcode.yg_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.common.collect.s0_2
import com.google.common.collect.u
import com.google.common.collect.y
import common.Holder
import dash.SegmentIndex
import io.reactivex.disposables.Disposable
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import dk.brarono.shapeplus.killswitch.common.entities.KillSwitchState
import dk.brarono.shapeplus.killswitch.components.KillSwitchComponent
import io.reactivex.exceptions.Exceptions
import evcharging.EvHomeChargingComponent
import evcharging.EvHomeChargingComponentImpl
import extractor.CryptoData
import extractor.ExtractorInput
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ui.animation.LoadCallback
import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.operators.observable.z5_2
import java.io.IOException
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Stack
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.k_2
import logging.LogEventBuilder
import maps.UiSettingsProxy
import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener as EventListener
import mkv.MkvExtractor
import mkv.Track
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import playback.PlaybackConfig
import io.reactivex.SingleObserver
import rtspclient.RtspHeaders as HeaderNames
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.facebook.FacebookSdk
import segments.SegmentUri
import java.io.InputStream
import upstream.UpstreamSource
import com.google.android.exoplayer2.util.ParsableByteArray
import app.receipts2.ReceiptViewModel
import xmlmanifest.ManifestParser
import xmlmanifest.ParsedManifest

class GenericAdapter : yg_2, ScannedBarcode, Consumer<Any?>, Function<Any?, Any?>, SingleObserver<Any?>,
    InverseBindingListener, SegmentIndex, LoadCallback, ParsingLoadable.Parser<Any?> {

    /**
     * Picks the behaviour of onChange, accept and toString, and in the Int constructor picks which
     * object is built for source. It is a public var, so changing it later changes those branches
     * without changing source.
     */
    @JvmField
    var type: Int

    /**
     * The single delegate for every method. It is fixed at construction, but the object it refers
     * to is mutated by addHeader, pushByteString, readIntElement and parseBlock.
     */
    @JvmField
    val source: Any?

    constructor(upstream: UpstreamSource, config: PlaybackConfig) {
        // Type 28 marks an adapter over an upstream source; config is not kept.
        type = 28
        source = upstream
    }

    /**
     * General form that lets the caller choose any type/source pairing. Nothing checks that the
     * source matches what the methods for that type will cast it to.
     */
    constructor(source: Any?, type: Int) {
        this.type = type
        this.source = source
    }

    /**
     * Type 6 keeps the delegate of the charging component rather than the component itself. The
     * cast to EvHomeChargingComponentImpl throws if another implementation is passed.
     */
    constructor(rennoFenChargingComponent: EvHomeChargingComponent) {
        type = 6
        source = (rennoFenChargingComponent as EvHomeChargingComponentImpl).delegate
    }

    /**
     * Builds source from the type code. Any code not listed here, including 28 or 6, falls to the
     * else branch and gets a ParsableByteArray of 10 bytes.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            // Uses capacity 5, load factor 1.0 and access order false, so iteration follows
            // insertion order, not recent use.
            16 -> source = LinkedHashMap<Any?, Any?>(5, 1.0f, false)
            17 -> source = SparseArray<Any?>()
            18 -> source = Stack<Any?>()
            19 -> {
                // vc_2.f() runs before the Facebook application context is read, so that ordering
                // must be kept.
                vc_2.f()
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    0
                )
                source = sharedPreferences
            }
            // This Holder is what addHeader later casts source to; its value starts empty and is
            // filled lazily.
            20 -> source = Holder(16, false)
            25 -> source = LinkedHashMap<Any?, Any?>()
            // The checked XmlPullParserException is wrapped in an unchecked RuntimeException, so
            // construction either succeeds with a factory or throws.
            27 -> source = try {
                XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }
            else -> source = ParsableByteArray(10)
        }
    }

    /**
     * Type 10 forwards to the given observer; the single argument is not kept. onError below turns
     * errors into a fallback value before forwarding.
     */
    constructor(observer: SingleObserver<Any?>, single: io.reactivex.internal.operators.single.SingleOnErrorReturn<*>) {
        type = 10
        source = observer
    }

    /**
     * Goes through type 20 so that source is a Holder before any addHeader call; calling addHeader
     * before this would fail the cast. The method number becomes the CSeq text, so 3 gives "3".
     * The Session header is added only when request is not null.
     */
    constructor(ua: String, request: String?, method: Int) : this(20) {
        addHeader("User-Agent", ua)
        addHeader("CSeq", method.toString())
        if (request != null) {
            addHeader("Session", request)
        }
    }

    /**
     * Inverse binding callback: it copies the current text of an input view into the observable
     * field of the bound item. If the item or its field is null, the text is dropped. Types 11 and
     * 12 pick two bindings, and every other type is treated as InputBindingImpl.
     */
    override fun onChange() {
        when (type) {
            11 -> {
                val binding = source as EntryBinding
                val textString = TextViewBindingAdapter.getTextString(binding.searchInput)
                val viewModel = binding.mItem
                if (viewModel != null) {
                    val text = viewModel.note
                    if (text != null) {
                        text.set(textString)
                    }
                }
            }
            12 -> {
                val binding: FieldBinding = source as FieldBindingImpl
                val textString = TextViewBindingAdapter.getTextString(binding.firstInput)
                val viewModel = binding.item
                if (viewModel != null) {
                    val text = viewModel.numberInput
                    if (text != null) {
                        text.set(textString)
                    }
                }
            }
            else -> {
                val binding: InputBinding = source as InputBindingImpl
                val textString = TextViewBindingAdapter.getTextString(binding.firstField)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val text = viewModel.cardName
                    if (text != null) {
                        text.set(textString)
                    }
                }
            }
        }
    }

    /**
     * Both key and value are trimmed of every character at or below a space, and the name is
     * normalized by HeaderNames, so " cseq " and "CSeq" end up under the same normalized name. The
     * name-to-list map in the Holder is created on first use. Repeated names append to the
     * existing list, so duplicate values are kept in call order rather than replaced.
     */
    fun addHeader(key: String, value: String) {
        val builder = source as Holder
        val name = HeaderNames.normalizeName(key.trim { it <= ' ' })
        val trimmedValue = value.trim { it <= ' ' }
        u.d(name, trimmedValue)
        // The holder value is null until the first header is added.
        var headers = builder.value as y<String, s0_2<String>>?
        if (headers == null) {
            headers = y.a()
            builder.value = headers
        }
        var values = headers.get(name)
        // A new list is created with the argument 4 only the first time a name appears.
        if (values == null) {
            u.e(4, "expectedSize")
            values = s0_2<String>(4)
            var target = builder.value as y<String, s0_2<String>>?
            if (target == null) {
                target = y.a()
                builder.value = target
            }
            target.put(name, values)
        }
        values.a(trimmedValue)
    }

    /**
     * Type 7 ignores the value and runs the Action held in source. Every other type expects the
     * value to be a Disposable and stores it in the z5_2 observer through DisposableHelper.set.
     */
    override fun accept(value: Any?) {
        when (type) {
            7 -> {
                (source as Action).run()
                return
            }
            else -> {
                val disposable = value as Disposable
                val observer = source as z5_2
                DisposableHelper.set(observer, disposable)
                return
            }
        }
    }

    /**
     * Maps the value with the Function held in source and wraps the result in
     * ObservableFromIterable. A null result throws NullPointerException with the shown message,
     * and a non-Iterable result throws ClassCastException.
     */
    override fun apply(value: Any): Any {
        val result = (source as Function<Any?, Any?>).apply(value)
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(result, "The mapper returned a null Iterable")
        val iterable = result as Iterable<Any?>
        return io.reactivex.internal.operators.observable.ObservableFromIterable(iterable)
    }

    /**
     * Returns the e array of the ye_2 as is, which may be null.
     */
    override fun getCorners(): Array<Point>? {
        return (source as ye_2).e
    }

    /**
     * Builds the smallest rectangle that holds every point in e, starting from inverted extremes.
     * For points (2,5) and (8,1) it returns Rect(2,1,8,5). An empty array leaves the start values
     * and gives Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE). A null array
     * returns null.
     */
    override fun getBounds(): Rect? {
        val barcode = source as ye_2
        if (barcode.e != null) {
            var index = 0
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            while (true) {
                // The array is read again on each pass, but it is the same e field checked as
                // non-null above.
                val points = barcode.e
                if (index >= points.size) {
                    return Rect(left, top, right, bottom)
                }
                val point = points[index]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
                index++
            }
        }
        return null
    }

    /**
     * Returns field d of the ye_2 unchanged.
     */
    override fun getRotation(): Int {
        return (source as ye_2).d
    }

    /**
     * Splits each line at the first colon and the optional single whitespace after it. The limit
     * of 2 keeps later colons in the value, so "Range: npt=0:30" gives key "Range" and value
     * "npt=0:30". Lines without a colon are skipped silently.
     */
    fun parseHeaders(headersLabeled: List<String>) {
        for (headerLabeled in headersLabeled) {
            val header = headerLabeled.split(":\\s?".toRegex(), limit = 2)
            if (header.size == 2) addHeader(header[0], header[1])
        }
    }

    /**
     * Returns null when the ye_2 has no j; otherwise wraps its b with the constant 4.
     */
    override fun getUrl(): BarcodeUrl? {
        val url = (source as ye_2).j
        if (url != null) {
            return BarcodeUrl(url.b, 4)
        }
        return null
    }

    /**
     * Creates a fresh pull parser from the shared factory on each call, so parsers are not reused
     * between documents. A null encoding lets the parser work out the encoding from the stream.
     * Malformed XML becomes a ParserException for a malformed manifest, while IOException from the
     * stream propagates unchanged. The Uri string is passed to ManifestParser, and its result is
     * cast to ParsedManifest.
     */
    @Throws(IOException::class)
    override fun parse(filename: Uri, size: InputStream): Any {
        return try {
            val parser = (source as XmlPullParserFactory).newPullParser()
            parser.setInput(size, null)
            ManifestParser(filename.toString()).parseDocument(parser) as ParsedManifest
        } catch (e: XmlPullParserException) {
            throw ParserException.createForMalformedManifest(null, e)
        }
    }

    /**
     * Requires source to be the i1 instance; the listener is handed over without any local
     * bookkeeping.
     */
    fun addEventListener(listener: EventListener) {
        val measurement = source as i1
        // The measurement SDK registers the listener itself: a listener already registered is
        // logged ("OnEventListener already registered.") and kept once; registration on the
        // calling thread that fails is retried on the SDK's own thread.
        measurement.zza(listener)
    }

    /**
     * Each setFlagRemote method forwards a fixed code to setFlag, so the code, not the method
     * name, is what reaches M.
     */
    fun setFlagRemote1(flag: Boolean) { setFlag(1, flag) }

    fun setFlagRemote2(flag: Boolean) { setFlag(2, flag) }

    fun setFlagRemote3(flag: Boolean) { setFlag(3, flag) }

    fun setFlagRemote4(flag: Boolean) { setFlag(4, flag) }

    fun setFlagRemote6(flag: Boolean) { setFlag(6, flag) }

    fun setFlagRemote7(flag: Boolean) { setFlag(7, flag) }

    fun setFlagRemote16(flag: Boolean) { setFlag(16, flag) }

    fun setFlagRemote18(flag: Boolean) { setFlag(18, flag) }

    /**
     * Writes the boolean as the int 1 or 0 into the object returned by K(), then passes it to M
     * with the given code. A RemoteException is rethrown as the unchecked RuntimeRemoteException,
     * so callers never see a checked exception.
     */
    private fun setFlag(what: Int, flag: Boolean) {
        try {
            with(source as UiSettingsProxy) {
                val flagMapped = K()
                flagMapped.writeInt(if (flag) 1 else 0)
                M(what, flagMapped)
            }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Type 23 expects a String source and wraps it in angle brackets, so "abc" prints as "<abc>".
     * Every other type uses the default Object text.
     */
    override fun toString(): String {
        return when (type) {
            23 -> "<${source as String}>"
            else -> super.toString()
        }
    }

    /**
     * Turns an upstream error into a success value by asking KillSwitchComponent for an empty
     * state. If that mapping throws, fatal errors are rethrown by throwIfFatal and the rest reach
     * the observer as a CompositeException holding both the original and the new error. A null
     * state is reported as NullPointerException with the original error as its cause. Only a
     * non-null state reaches onSuccess.
     */
    override fun onError(e: Throwable) {
        val observer = source as SingleObserver<Any?>
        val state: KillSwitchState?
        try {
            state = KillSwitchComponent.errorToEmptyState(e)
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            observer.onError(CompositeException(e, error))
            return
        }
        if (state == null) {
            val missing: Throwable = NullPointerException("Value supplied was null")
            missing.initCause(e)
            observer.onError(missing)
            return
        }
        observer.onSuccess(state)
    }

    /**
     * Passes the subscription straight on, so the downstream observer can dispose the upstream.
     */
    override fun onSubscribe(d: Disposable) {
        (source as SingleObserver<Any?>).onSubscribe(d)
    }

    /**
     * Success values pass through unchanged; only errors are rewritten by onError.
     */
    override fun onSuccess(value: Any) {
        (source as SingleObserver<Any?>).onSuccess(value)
    }

    /**
     * A successful load shows the club logo; it does not touch showSupportLocalClub.
     */
    override fun onSuccess() {
        (source as ReceiptViewModel).showClubLogo.set(true)
    }

    /**
     * A failed load hides the logo and shows the support-local-club prompt instead, so the two
     * flags change together.
     */
    override fun onError() {
        val viewModel = source as ReceiptViewModel
        viewModel.showClubLogo.set(false)
        viewModel.showSupportLocalClub.set(true)
    }

    /**
     * Pushes a byte string onto the Stack in source while keeping the stack balanced by length.
     * When k_2.j accepts the string, it is pushed as one piece, after merging with any smaller
     * ropes on top. Otherwise it must be a k_2, and its c and d parts are pushed in that order,
     * recursively. Any other ByteString subclass throws IllegalArgumentException.
     * Arrays.binarySearch needs k_2.h sorted in ascending order.
     */
    fun pushByteString(string: ByteString) {
        if (k_2.j(string)) {
            val length: Int = string.size()
            val minLengths = k_2.h
            // An exact match gives the index of that entry.
            var depth = Arrays.binarySearch(minLengths, length)
            // For a miss, binarySearch returns -(insertion point) - 1, and the two steps turn that
            // into insertion point - 1. If the length falls between h[3] and h[4], the search
            // returns -5, depth++ gives -4, and -(-4) - 1 gives 3. So depth is the index of the
            // largest entry not above the length.
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val limit = minLengths[depth + 1]
            val stack = source as Stack<ByteString>
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                // Before joining with the new string, every stacked piece shorter than h[depth] is
                // concatenated into one left part. Each popped piece goes in front, which keeps
                // the original byte order.
                val lowerLimit = minLengths[depth]
                var left: ByteString = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < lowerLimit) {
                    val next = stack.pop()
                    left = k_2(next, left)
                }
                var rope = k_2(left, string)
                // Merge with smaller ropes on the stack until the depth rule holds again.
                while (!stack.isEmpty()) {
                    val lengths = k_2.h
                    // Computes the same index as above, for the merged rope's field b.
                    var ropeDepth = Arrays.binarySearch(lengths, rope.b)
                    if (ropeDepth < 0) {
                        ropeDepth++
                        ropeDepth = -ropeDepth - 1
                    }
                    // After the extra increment, the limit is the first entry above the rope's
                    // length. The loop stops once the stacked piece is at least that long, and the
                    // rope is then pushed.
                    ropeDepth++
                    val ropeLimit = lengths[ropeDepth]
                    if (stack.peek().size() >= ropeLimit) {
                        break
                    }
                    val next = stack.pop()
                    // Popped pieces go on the left, because they came earlier in the sequence.
                    rope = k_2(next, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(string)
            return
        }
        if (string !is k_2) {
            val t: String = string.javaClass.toString()
            throw IllegalArgumentException("Has a new type of ByteString been created? Found $t")
        }
        pushByteString(string.c)
        pushByteString(string.d)
    }

    /**
     * Returns field a of the ye_2 unchanged.
     */
    override fun getFormat(): Int {
        return (source as ye_2).a
    }

    // Index over a single segment spanning the whole period.
    override fun isExplicit(): Boolean = true

    /**
     * Segment 0 is the only segment; it starts at time 0.
     */
    override fun getFirstSegmentNum(): Long = 0L

    /**
     * Always reports exactly one available segment, whatever the current time.
     */
    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L

    override fun getTimeUs(segmentNum: Long): Long = 0L

    /**
     * The single segment lasts the whole period, so a period of 10,000,000 µs gives a segment of
     * 10,000,000 µs.
     */
    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs

    /**
     * Every time falls in segment 0.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long = 0L

    /**
     * The value equals Long.MIN_VALUE + 1; it is the same constant parseBlock uses to reset
     * blockDurationUs.
     */
    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long =
        -9223372036854775807L

    /**
     * Returns the same SegmentUri for every segment number.
     */
    override fun getSegmentUrl(segmentNum: Long): SegmentUri = source as SegmentUri

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L

    override fun getSegmentCount(periodDurationUs: Long): Long = 1L

    /**
     * Builds a log event whose client type depends on ScannerMode.isThick(). The zzrb options in
     * source are put into a Holder of kind 13, wrapped by rc_2, and set as the payload before the
     * builder is turned into the f_2 result.
     */
    override fun zza(): com.google.android.gms.internal.mlkit_common.f_2 {
        val builder = LogEventBuilder()
        val clientType = if (ScannerMode.isThick()) zzra.zzc else zzra.zzb
        val options = source as zzrb
        builder.clientType = clientType
        val holder = Holder(13, false)
        holder.value = options
        builder.payload = rc_2(holder)
        return com.google.android.gms.internal.mlkit_common.f_2(builder, 0)
    }

    /**
     * Handles one unsigned-integer element of the Matroska stream in the MkvExtractor held in
     * source. Ids that describe a track first call assertInTrackEntry, and cue ids call
     * assertInCues, before they write to currentTrack or the cue lists. Ids that only check a
     * value, such as the encoding order or the EBML read version, throw a malformed-container
     * ParserException on any value the extractor cannot handle and store nothing.
     * DocTypeReadVersion accepts only 1 or 2. Ids not listed are ignored.
     */
    @Throws(ParserException::class)
    fun readIntElement(id: Int, value: Long) {
        val reader = source as MkvExtractor
        when (id) {
            20529 -> if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.type = value.toInt()
            }
            136 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.flagDefault = value == 1L
            }
            // Timecodes are stored in microseconds through scaleTimecodeToUs, so they rely on
            // timecodeScale (id 2807729) being set first.
            155 -> reader.blockDurationUs = reader.scaleTimecodeToUs(value)
            159 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.width = value.toInt()
            }
            179 -> {
                reader.assertInCues(id)
                reader.cueTimesUs.add(reader.scaleTimecodeToUs(value))
            }
            186 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.height = value.toInt()
            }
            215 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.number = value.toInt()
            }
            231 -> reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value)
            238 -> reader.blockAdditionalId = value.toInt()
            // Only the first cluster position of each cue point is recorded. The flag keeps any
            // later one from adding a second entry.
            241 -> if (!reader.seenClusterPositionForCurrentCuePoint) {
                reader.assertInCues(id)
                reader.cueClusterPositions.add(value)
                reader.seenClusterPositionForCurrentCuePoint = true
            }
            251 -> reader.blockHasReferenceBlock = true
            16871 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
            }
            17029 -> if (value < 1L || value > 2L) {
                throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
            }
            // The stored value is relative to the segment content, so the segment content position
            // is added to get an absolute position; a value of 100 with the content at 48 gives
            // 148.
            21420 -> reader.seekEntryPosition = value + reader.segmentContentPosition
            21432 -> {
                val stereoMode = value.toInt()
                reader.assertInTrackEntry(id)
                // Source values 0, 1, 3 and 15 map to 0, 2, 1 and 3. Any other value leaves
                // stereoMode as it was.
                when (stereoMode) {
                    0 -> reader.currentTrack.stereoMode = 0
                    1 -> reader.currentTrack.stereoMode = 2
                    3 -> reader.currentTrack.stereoMode = 1
                    15 -> reader.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.flagForced = value == 1L
            }
            21998 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.codecDelayNs = value
            }
            22203 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> reader.durationTimecode = value
            30321 -> {
                reader.assertInTrackEntry(id)
                // Only 0 to 3 are copied; any other value leaves projectionType unchanged.
                when (value.toInt()) {
                    0 -> reader.currentTrack.projectionType = 0
                    1 -> reader.currentTrack.projectionType = 1
                    2 -> reader.currentTrack.projectionType = 2
                    3 -> reader.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> reader.timecodeScale = value
            21945 -> {
                reader.assertInTrackEntry(id)
                // File value 1 is stored as 2 and 2 as 1; any other value leaves colorRange
                // unchanged.
                when (value.toInt()) {
                    1 -> reader.currentTrack.colorRange = 2
                    2 -> reader.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                reader.assertInTrackEntry(id)
                val colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                // A result of -1 from the mapping means no match, and the track keeps its previous
                // transfer.
                if (colorTransfer != -1) {
                    reader.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                reader.assertInTrackEntry(id)
                // hasColorInfo is set even when the primaries value has no mapping and colorSpace
                // stays as it was.
                reader.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                if (colorSpace != -1) {
                    reader.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                reader.assertInTrackEntry(id)
                reader.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * Reads one binary element for the MkvExtractor in source. For block ids 161 and 163,
     * blockState tracks how far the block has been read: 0 reads the track number, 1 reads the
     * timecode, flags and lacing sizes, and 2 writes samples. The state is kept on the extractor
     * between calls. Other ids copy payload bytes into the current track or seek entry, and an
     * unknown id throws a malformed-container ParserException.
     */
    @Throws(ParserException::class)
    fun parseBlock(id: Int, contentSize: Int, input: ExtractorInput) {
        val reader = source as MkvExtractor
        val varintReader = reader.varintReader
        val tracks = reader.tracks
        val seekEntryIdBytes = reader.seekEntryIdBytes
        val scratch = reader.scratch
        if (id == 161 || id == 163) {
            if (reader.blockState == 0) {
                // Resets blockDurationUs to the same constant that getNextSegmentAvailableTimeUs
                // returns, and clears scratch so that the header bytes that follow start at index
                // 0.
                reader.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                reader.blockTrackNumberLength = varintReader.lastLength
                reader.blockDurationUs = -9223372036854775807L
                reader.blockState = 1
                scratch.reset(0)
            }
            // A block for a track that is not in tracks is skipped whole, and the state goes back
            // to 0 for the next block.
            val track = tracks.get(reader.blockTrackNumber) as Track?
            if (track == null) {
                input.skipFully(contentSize - reader.blockTrackNumberLength)
                reader.blockState = 0
                return
            }
            // Throws NullPointerException when the track has no output, before any header byte is
            // read.
            track.output!!
            if (reader.blockState == 1) {
                reader.readScratch(input, 3)
                // Bits 1 and 2 of the flags byte give the lacing mode 0 to 3. A flags byte of 0x06
                // gives 3, which is EBML lacing.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    reader.blockSampleCount = 1
                    var sizes = reader.blockSampleSizes
                    // The sizes array is reused between blocks. It grows only when too small, to
                    // the larger of double its size and the need; 4 slots with 10 needed become
                    // 10, and 4 slots with 6 needed become 8.
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    reader.blockSampleSizes = sizes
                    // Without lacing, the single sample is everything after the track number and
                    // the 3 header bytes.
                    sizes[0] = contentSize - reader.blockTrackNumberLength - 3
                } else {
                    reader.readScratch(input, 4)
                    // The stored byte is the count minus one, so 0x03 means 4 samples.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    reader.blockSampleCount = sampleCount
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    reader.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes closed by a smaller byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sizes[sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    reader.readScratch(input, nextHeaderSize)
                                    // Each byte adds to the current size until a byte below 255
                                    // ends it. The bytes 255, 255, 10 give 520 and move headerSize
                                    // forward by 3.
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    sizes[sampleIndex] += byteValue
                                    val sampleSize = sizes[sampleIndex]
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        headerSize = nextHeaderSize
                                        break
                                    }
                                    headerSize = nextHeaderSize
                                }
                            }
                            // The last sample has no stored size. It gets the bytes left after the
                            // track number, the header and every earlier sample.
                            sizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                            }
                            // EBML lacing: first size is a varint, later ones are signed varint differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                reader.readScratch(input, readPosition)
                                // A zero first byte has no length marker bit, so no valid varint
                                // can start there.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                }
                                var maskIndex = 0
                                var end = readPosition
                                var readValue = 0L
                                while (true) {
                                    if (maskIndex >= 8) {
                                        readValue = 0L
                                        end = readPosition
                                        break
                                    }
                                    // The number of leading zero bits gives maskIndex, and the
                                    // varint is maskIndex + 1 bytes long.
                                    val mask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    end = readPosition + maskIndex
                                    reader.readScratch(input, end)
                                    // The marker bit is cleared and the following bytes are
                                    // appended big-endian.
                                    readValue = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                    while (readPosition < end) {
                                        readValue = (readValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences, stored
                                        // offset by 2^(7n-1) - 1 for an n-byte varint. The
                                        // one-byte value 0xBE gives 62, minus 63 = -1, so that
                                        // sample is one byte smaller than the previous one.
                                        readValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // A result outside the Int range cannot be a sample size and
                                // throws.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                }
                                var sampleSize = readValue.toInt()
                                if (sampleIndex != 0) {
                                    sampleSize += sizes[sampleIndex - 1]
                                }
                                sizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = end
                            }
                            sizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining bytes equally.
                        val remaining = contentSize - reader.blockTrackNumberLength - 4
                        // Integer division drops any remainder, so 100 bytes over 4 samples gives
                        // 25 each.
                        val count = reader.blockSampleCount
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                val data = scratch.data
                // data[0] keeps its sign when widened, so the timecode is a signed 16-bit value
                // relative to the cluster. The bytes 0xFF and 0xFE give -2.
                val high = data[0].toInt() shl 8
                val relativeTimecode = (data[1].toInt() and 0xff) or high
                val clusterTimeUs = reader.clusterTimecodeUs
                reader.blockTimeUs = reader.scaleTimecodeToUs(relativeTimecode.toLong()) + clusterTimeUs
                // blockFlags is 1 when the track type is 2, or for id 163 when bit 0x80 of the
                // flags byte is set; otherwise it is 0.
                reader.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                reader.blockState = 2
                reader.blockSampleIndex = 0
            }
            // For id 163, every sample is written and committed here. Each sample's time moves
            // forward by its index times defaultSampleDurationNs / 1000: index 2 with 20,000,000
            // ns adds 40,000 µs. Then the state goes back to 0.
            if (id == 163) {
                while (true) {
                    val sampleIndex = reader.blockSampleIndex
                    if (sampleIndex >= reader.blockSampleCount) {
                        break
                    }
                    val sampleSize = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false)
                    val blockTimeUs = reader.blockTimeUs
                    reader.commitSampleToOutput(
                        track,
                        reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        reader.blockFlags,
                        sampleSize,
                        0
                    )
                    reader.blockSampleIndex++
                }
                reader.blockState = 0
                return
            }
            // For id 161, each size is replaced by what writeSampleData returns. blockState stays
            // at 2, and nothing is committed here.
            while (true) {
                val sampleIndex = reader.blockSampleIndex
                if (sampleIndex >= reader.blockSampleCount) {
                    return
                }
                val sizes = reader.blockSampleSizes
                sizes[sampleIndex] = reader.writeSampleData(input, track, sizes[sampleIndex], true)
                reader.blockSampleIndex++
            }
        }
        when (id) {
            165 -> {
                // Additional data is handled only while a block is in its writing state; otherwise
                // nothing is read. Data with id 4 on a V_VP9 track is kept in blockAdditionalData,
                // and every other case is skipped.
                if (reader.blockState == 2) {
                    val track = tracks.get(reader.blockTrackNumber) as Track
                    val additionalId = reader.blockAdditionalId
                    val additionalData = reader.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == track.codecId) {
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                        return
                    }
                    input.skipFully(contentSize)
                    return
                }
            }
            16877 -> {
                reader.assertInTrackEntry(id)
                val current = reader.currentTrack
                val addIdType = current.blockAddIdType
                // Only 'dvvC' and 'dvcC' block addition types carry configuration bytes.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val configBytes = ByteArray(contentSize)
                current.dolbyVisionConfigBytes = configBytes
                input.readFully(configBytes, 0, contentSize)
            }
            16981 -> {
                reader.assertInTrackEntry(id)
                val strippedBytes = ByteArray(contentSize)
                reader.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, contentSize)
            }
            18402 -> {
                val bytes = ByteArray(contentSize)
                // The bytes are read before assertInTrackEntry, so the input has already moved
                // past them if that check throws.
                input.readFully(bytes, 0, contentSize)
                reader.assertInTrackEntry(id)
                reader.currentTrack.cryptoData = CryptoData(1, bytes, 0, 0)
            }
            21419 -> {
                // The id bytes are placed at the right end of a zeroed 4-byte buffer and read as
                // an unsigned int. A 2-byte id therefore fills offsets 2 and 3, which needs
                // contentSize to be between 0 and 4.
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                seekEntryIdBytes.setPosition(0)
                reader.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                reader.assertInTrackEntry(id)
                val codecPrivate = ByteArray(contentSize)
                reader.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, contentSize)
            }
            30322 -> {
                reader.assertInTrackEntry(id)
                val projectionData = ByteArray(contentSize)
                reader.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, contentSize)
            }
            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    companion object {
        /**
         * Matches on every BrareRixAppSheetIdentifier constant with no else branch, so adding a
         * constant stops compilation until it is mapped. The three charging identifiers all map to
         * kwH.
         */
        @JvmStatic
        fun mapSheetVariant(
            identifier: BrareRixAppSheetIdentifier
        ): BrareRixSheetVariant = when (identifier) {
            BrareRixAppSheetIdentifier.totalSpending -> BrareRixSheetVariant.kroner
            BrareRixAppSheetIdentifier.fueling -> BrareRixSheetVariant.liter
            BrareRixAppSheetIdentifier.carWash -> BrareRixSheetVariant.washAmount
            BrareRixAppSheetIdentifier.parking -> BrareRixSheetVariant.minutes
            BrareRixAppSheetIdentifier.charging,
            BrareRixAppSheetIdentifier.homeCharging,
            BrareRixAppSheetIdentifier.promotionHomeCharging -> BrareRixSheetVariant.kwH
        }
    }
}
