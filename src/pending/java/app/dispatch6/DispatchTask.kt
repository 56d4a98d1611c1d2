package app.dispatch6

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import checkout.CheckoutRequest
import checkout.CheckoutService
import checkoutdi.CheckoutComponentHolder
import coil3.size.Precision
import coil3.size.Scale
import com.appmattus.certificatetransparency.internal.utils.asn1.header.TagClass
import com.appmattus.certificatetransparency.internal.utils.asn1.header.TagForm
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import app.evcharging.flow.ChargingPaymentFlow
import app.evcharging.flow.Confirmation
import app.compose4.AppGraph
import app.compose4.DefaultCheckoutService
import dialogs.MessageDialog
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import dk.brarono.feature.common.faq.domain.FaqCategory
import faq.FaqPage
import app.faq.FaqDataEntity
import filterpanel.FilterPanel
import filterstate.FilterSelection
import app.bindingadapters.z5_2
import app.dispatch6.CardDetailsViewModel as FormViewModel
import host.HostActivity
import java.math.BigInteger
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.jvm.functions.Function0
import kotlin.math.roundToInt
import navigation.Navigator
import okio.buffer
import paymenthelp.PaymentHelpAction
import profilehelp.ProfileHelpAction
import valuesource.ValueSource
import valuesource.ValueSourceAccessor
import vehicledi.VehicleComponentHolder
import vehicles.AddVehicleJob

/**
 * Each kind casts payload to one fixed type, so a kind paired with a payload of another type
 * throws ClassCastException.
 */
class DispatchTask(@JvmField val payload: Any?, @JvmField val kind: Int) : Function0<Any?>
{
    override fun invoke(): Any?
    {
        return when (kind) {
            0 -> {
                (payload as FormViewModel).saveButtonPressed()
                Unit
            }
            1 -> {
                val element = payload as f2.b_2
                // Reading past the end of the bytes surfaces as an IllegalStateException, so
                // truncated input reads as a decoding error rather than an index error.
                try {
                    element.e.any { (it as Number).toByte() != 0.toByte() }
                } catch (exception: ArrayIndexOutOfBoundsException) {
                    throw IllegalStateException("End of input reached before message was fully decoded", exception)
                }
            }
            2 -> {
                val element = payload as f2.d
                try {
                    val bytes = element.e
                    BigInteger(fx.e_2.B0(fx.e_2.F0(bytes)))
                } catch (exception: ArrayIndexOutOfBoundsException) {
                    throw IllegalStateException("End of input reached before message was fully decoded", exception)
                }
            }
            3 -> {
                val element = payload as f2.f_2
                try {
                    for (byte in element.g as g2.c_2) {
                        (byte as Number).toByte()
                    }
                } catch (exception: ArrayIndexOutOfBoundsException) {
                    throw IllegalStateException("End of input reached before message was fully decoded", exception)
                }
                Unit
            }
            4 -> {
                val element = payload as f2.i
                try {
                    element.d(element.e)
                } catch (exception: ArrayIndexOutOfBoundsException) {
                    throw IllegalStateException("End of input reached before message was fully decoded", exception)
                }
            }
            5 -> {
                val bytes = (payload as f2.j).e
                String(bytes.l(0, bytes.size), Charsets.f)
            }
            6 -> {
                val bytes = (payload as f2.k_2).e
                String(bytes.l(0, bytes.size), Charsets.e)
            }
            7 -> {
                // Splits the sequence's bytes into its child elements, one header plus content at a time
                val sequence = payload as f2.l_2
                val bytes = sequence.e
                val elements = ArrayList<Any?>()
                var offset = 0
                // Each child spans header.b + header.c bytes, and the next one starts right after
                // it. Empty bytes give an empty list.
                while (offset < bytes.size) {
                    val remaining = bytes.range(offset, bytes.size)
                    val header = f2.e_2.a(remaining, sequence.f)
                    elements.add(f2.e_2.b(remaining.range(0, header.b + header.c), sequence.f))
                    offset += header.b + header.c
                }
                elements
            }
            8 -> {
                val bytes = (payload as f2.m).e
                // A 13-character value such as "yyMMddHHmmss" plus "Z" uses the two-digit year;
                // any other length uses the four-digit pattern. The result is read as UTC.
                val formatter = DateTimeFormatter.ofPattern(
                    if (bytes.size == 13) {
                        "yyMMddHHmmss'Z'"
                    } else {
                        "yyyyMMddHHmmss'Z'"
                    }
                )
                LocalDateTime.parse(cz.h.p(fx.e_2.B0(fx.e_2.F0(bytes))), formatter).toInstant(ZoneOffset.UTC)
            }
            9 -> {
                // Once a payment method is chosen, the flow goes on to confirm the chosen connector.
                val flow = payload as ChargingPaymentFlow
                val connector = flow.connector
                if (connector != null) {
                    flow.events.tryEmit(Confirmation(flow.station, connector))
                }
                Unit
            }
            10 -> {
                // The best scoring category wins once it reaches a score of 2
                val best = (payload as FaqDataEntity).categoryScores.entries
                    .maxByOrNull { (it.value as Number).toDouble() }
                if (best != null && (best.value as Number).toDouble() >= 2.0) {
                    best.key as FaqCategory
                } else {
                    FaqCategory.DEFAULT
                }
            }
            11 -> (payload as Array<*>).iterator()
            12 -> (payload as Iterable<*>).iterator()
            13 -> {
                // An empty list gives 0.
                var total = 0
                for (buffer in (payload as g2.d).a) {
                    total += (buffer as g2.c_2).size
                }
                total
            }
            14 -> {
                val request = payload as CheckoutRequest
                val service = (CheckoutComponentHolder.graph() as AppGraph).checkoutServiceProvider.get() as CheckoutService
                (service as DefaultCheckoutService).createCheckout(request.restrictions, request.productType)
            }
            15 -> {
                val navigation = (payload as PaymentHelpAction).navigation
                val categories = ke_2.b(FaqCategory.PAYMENT)
                Navigator.pushScreen(navigation, FaqPage(navigation, categories), true)
                Unit
            }
            16 -> {
                (payload as HostActivity).finish()
                Unit
            }
            17 -> fx.b_2.j(payload as Pair<*, *>)
            18 -> {
                // Sizes the memory cache as a share of the app's memory class
                val context = (payload as f6.b_2).b as Context
                // The cache takes 20% of the memory class, or 15% on low-RAM devices. If the
                // ActivityManager lookup fails, the defaults stay.
                var percent = 0.2
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (exception: Exception) {
                }
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = bw.l_2(15)
                // This is in megabytes, and 256 is kept if the lookup fails. Apps with
                // FLAG_LARGE_HEAP use the large memory class.
                var memoryClass = 256
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (exception: Exception) {
                }
                val strongCache = com.google.android.gms.measurement.internal.m(
                    (percent * (memoryClass * 1048576L)).toLong(),
                    weakCache
                )
                s0.d(strongCache, weakCache)
            }
            19 -> (payload as j2.b_2).d.g.value as BigInteger
            20 -> {
                val element = payload as j2.e_2
                (f2.e_2.b(element.e, element.f) as f2.l_2).c().map {
                    j2.d(it as f2.l_2)
                }
            }
            21 -> {
                // Takes the first child with context-specific class, constructed form and tag
                // number 3. It is null if there is none, or if that child is not a j2.e_2.
                val match = (payload as j2.f_2).d.c().firstOrNull {
                    val element = it as f2.h
                    element.b().a == TagClass.ContextSpecific &&
                        element.b().b == TagForm.Constructed &&
                        element.b().c == BigInteger.valueOf(3)
                }
                match as? j2.e_2
            }
            22 -> {
                val element = payload as j2.h
                ((f2.e_2.b(element.e, element.f) as f2.d).g.value as BigInteger).toInt() + 1
            }
            23 -> ValueSourceAccessor(payload as ValueSource)
            24 -> {
                val panel = payload as FilterPanel
                val selection = panel.model.selection as FilterSelection
                // Both selections are cleared before onCleared runs, so the callback sees the
                // emptied state.
                selection.primary.clear()
                selection.secondary.clear()
                panel.onCleared?.invoke()
                Unit
            }
            25 -> (payload as BrameZaMinimumConnectors).options
            26 -> {
                (payload as MessageDialog).dismiss()
                Unit
            }
            27 -> {
                val navigation = (payload as ProfileHelpAction).navigation
                val categories = ke_2.b(FaqCategory.PROFILE)
                navigation.push(FaqPage(navigation, categories), true, null, false)
                Unit
            }
            28 -> {
                val task = payload as com.google.firebase.messaging.q
                val promise = (VehicleComponentHolder.graph() as AppGraph).vehicleApi().addVehicle()
                hz.i0_2.s(task.d as mz.d, mz.q.a, null, AddVehicleJob(promise, task, null), 2)
                Unit
            }
            else -> {
                // Reads the bounds first, then decodes with sampling, scaling and the EXIF orientation applied
                val decoder = payload as m0.e_2
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.b
                val exceptionSource = m0.b_2(decoder.a.source())
                val source = exceptionSource.buffer()
                options.inJustDecodeBounds = true
                // The bounds pass reads a peek of the buffer, so the later decode still starts
                // from the first byte.
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
                // Errors recorded by the wrapping source are rethrown after each read pass.
                exceptionSource.a?.let { throw it }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // EXIF is read only for these formats. Every other format uses m0.l_2.c.
                val exifData = if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                        mimeType == "image/heic" || mimeType == "image/heif")) {
                    val exif = ExifInterface(k3.a_2(source.peek().inputStream()))
                    m0.l_2(exif.isFlipped, exif.rotationDegrees)
                } else {
                    m0.l_2.c
                }
                val rotation = exifData.b
                val flipped = exifData.a
                exceptionSource.a?.let { throw it }
                options.inMutable = false
                val colorSpaceKey = x0.j.c
                val colorSpace = j0.n.f(decodeOptions, colorSpaceKey) as ColorSpace?
                val context = decodeOptions.a
                if (colorSpace != null) {
                    options.inPreferredColorSpace = j0.n.f(decodeOptions, colorSpaceKey) as ColorSpace?
                }
                options.inPremultiplied = j0.n.f(decodeOptions, x0.j.d) as Boolean
                var config = j0.n.f(decodeOptions, x0.j.b) as Bitmap.Config?
                if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 has no alpha, so it is allowed only for JPEG.
                if (j0.n.f(decodeOptions, x0.j.g) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                        options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // An RGBA_F16 source keeps its precision unless HARDWARE was requested.
                options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }
                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // At 90 or 270 degrees, width and height swap so the target size is matched
                    // against the upright image.
                    val rotated = rotation == 90 || rotation == 270
                    val srcWidth = if (rotated) outHeight else outWidth
                    val srcHeight = if (rotated) outWidth else outHeight
                    val scale = decodeOptions.c
                    val dstSize = z5_2.a(srcWidth, srcHeight, decodeOptions.b, scale,
                        j0.n.f(decodeOptions, x0.i.b) as y0.f_2)
                    // The width is packed in the high 32 bits and the height in the low 32 bits.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // For example, src 4000x3000 and dst 1000x1000 give 4 and highestOneBit(3) =
                    // 2. FILL takes 2 and FIT takes 4. A destination larger than the source gives
                    // 0, which is clamped to 1 below.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale) {
                        Scale.FILL -> Math.min(widthSampleSize, heightSampleSize)
                        Scale.FIT -> Math.max(widthSampleSize, heightSampleSize)
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sampled = sampleSize.toDouble()
                    // This is the scale still needed after sampling. With FILL at sample 2, the
                    // source becomes 2000x1500, giving 0.5 and 0.667, and FILL takes 0.667. With
                    // FIT at sample 4, it becomes 1000x750, giving 1.0 and 1.333, and FIT takes
                    // 1.0.
                    val widthPercent = dstWidth / (srcWidth / sampled)
                    val heightPercent = dstHeight / (srcHeight / sampled)
                    var scaleFactor = when (scale) {
                        Scale.FILL -> Math.max(widthPercent, heightPercent)
                        Scale.FIT -> Math.min(widthPercent, heightPercent)
                    }
                    // INEXACT never upscales.
                    if (decodeOptions.d == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity. Using
                            // Int.MAX_VALUE on one side keeps the ratio precise, so 0.5 gives a
                            // target near Int.MAX_VALUE / 2.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // With unknown bounds, the image is decoded at full size with no sampling or
                    // scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // The source is closed after this final decode.
                val decoded = source.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                exceptionSource.a?.let { throw it }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                // Matching the display density makes the BitmapDrawable built from the same
                // resources draw at the bitmap's pixel size.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        // The scale is posted before the rotation, so the flip happens first,
                        // about the same center.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    // Rotating about the center can move the bounds off the origin, so they are
                    // shifted back to start at 0,0.
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // At 90 or 270 degrees, the output swaps width and height.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, m0.n.a)
                    // The source bitmap is recycled once it has been drawn into the new one.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val image = j0.n.c(BitmapDrawable(context.resources, bitmap))
                // The flag is true when sampling or density scaling shrank or grew the decode.
                m0.h(image, options.inSampleSize > 1 || options.inScaled)
            }
        }
    }
}
