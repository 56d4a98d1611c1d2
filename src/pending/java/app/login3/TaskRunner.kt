/*
 * Runs one of several unrelated actions chosen by switchId against an owner object, which each
 * branch casts to the type it needs, so an owner of the wrong type for its id fails with
 * ClassCastException. As a () -> Any?, an instance can be passed wherever a no-argument callback
 * is expected: side-effect branches return Unit and the others return a value. The largest branch
 * decodes an SVG source, works out its pixel size and returns it as a drawable or a bitmap. Ids
 * outside 0 to 8 read a ValueHolder through a Lazy.
 */
package app.login3

import android.graphics.RectF
import androidx.lifecycle.Lifecycle
import coil3.size.Scale
import com.caverock.androidsvg.m2_2
import com.caverock.androidsvg.t1_2
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import dk.brarono.apperrorlogging.database.LogErrorDataBase_Impl
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.components.models.user.CreateNewProfileAction
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordError
import app.daldatra.DaldaTraDialog
import app.bindingadapters.SizeResolutionUtils
import app.bindingadapters.withDismissable
import app.bindingadapters.withSubtitle
import cache.BitmapImage
import cache.getOrDefault
import cache.toBitmap
import kotlinx.coroutines.flow.update
import m0.DecodedResult
import java.util.zip.ZipInputStream
import kotlin.math.roundToInt
import app.image.request.RequestKeys
import y0.SizeMode
import app.fuel.PumpProgressViewModel
import ys.CachedStateHolder
import z0.SvgBounds
import z0.SvgDrawable
import z0.SvgKeys
import z0.SvgRequest
import evcharging.flow.EVChargingFlowViewControllerCreator
import app.errorlog.database.RoomStore
import app.password2.EnterNewPasswordComponent
import app.common.ValueHolder

internal class TaskRunner(
    private val owner: Any,
    private val switchId: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (switchId) {
        0 -> {
            (owner as LoginPasswordStep)._promise?.returnValue(CreateNewProfileAction)
            Unit
        }

        1 -> (owner as ValidationSuggestionStep).run {
            // Shows the suggestion, makes the header dismissable with no subtitle, then answers
            // the suggestion promise with false.
            suggestionVisible.value = true
            cardHeaderState.update {
                it.withDismissable(true).withSubtitle(null)
            }
            suggestionPromise.returnValue(false)
            Unit
        }

        2 -> (owner as PumpProgressViewModel).stateHolder.run {
            // Pushes a FAQ dialog for the fuel category onto the owner's state holder, which the
            // dialog also receives as its back stack.
            push(
                DaldaTraDialog(
                    backStack = this,
                    dialogStates = ke_2.b(FaqCategory.FUEL)
                ),
                true,
                null,
                false
            )
            Unit
        }

        3 -> (owner as SvgRequest).run {
            // use closes the source once decoding ends, even if decode throws.
            val decoded = source.source().use { decoder.decode(it) }
            val document = decoded.document as t1_2
            val root = document.a ?: throw IllegalArgumentException("SVG document is empty")
            // Bounds exist only when the root has a box, and they set the size only when
            // useViewBox is on; otherwise the document's own width and height are used.
            val viewBox = root.o?.let { box -> RectF(box.a, box.b, box.a(), box.b()) }
            val bounds = viewBox?.let { SvgBounds(it.left, it.top, it.right, it.bottom) }
            var documentWidth: Float
            var documentHeight: Float
            if (useViewBox && bounds != null) {
                documentWidth = bounds.right - bounds.left
                documentHeight = bounds.bottom - bounds.top
            } else {
                if (document.a == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                documentWidth = document.a().c
                if (document.a == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                documentHeight = document.a().d
            }
            val sizeMode = options.sizeMode
            val scale = options.scale
            val unscaledWidth = documentWidth
            val unscaledHeight = documentHeight

            // In ORIGINAL mode each positive dimension is multiplied by the value densityProvider
            // gives, e.g. 24 times 2.0 gives 48; zero or negative sizes are left as they are.
            if (sizeMode == SizeMode.ORIGINAL) {
                val density = densityProvider(options.input).toFloat()
                if (documentWidth > 0f) {
                    documentWidth *= density
                }
                if (documentHeight > 0f) {
                    documentHeight *= density
                }
            }

            // Width and height are packed into the high and low 32 bits
            val dstSize = SizeResolutionUtils.resolveSize(
                if (documentWidth > 0f) documentWidth.roundToInt() else 512,
                if (documentHeight > 0f) documentHeight.roundToInt() else 512,
                options.sizeMode,
                scale,
                options.getOrDefault<SizeMode>(RequestKeys.bitmapCacheKey)
            )

            // A dimension that is not positive is passed as 512. To unpack, a packed value of (300
            // shl 32) or 200 gives a width of 300 and a height of 200.
            var width = (dstSize shr 32).toInt()
            var height = (dstSize and 0xffffffffL).toInt()
            // With both dimensions known, one ratio keeps the aspect: for a 100 by 50 document and
            // a 200 by 200 target, FIT takes the smaller ratio 2 and gives 200 by 100, while FILL
            // takes the larger ratio 4 and gives 400 by 200, truncated by toInt.
            if (documentWidth > 0f && documentHeight > 0f) {
                val ratioWidth = width.toFloat() / documentWidth
                val ratiRoundHeight = height.toFloat() / documentHeight
                val ratio = when (scale) {
                    Scale.FILL -> maxOf(ratioWidth, ratiRoundHeight)
                    Scale.FIT -> minOf(ratioWidth, ratiRoundHeight)
                }
                width = (ratio * documentWidth).toInt()
                height = (ratio * documentHeight).toInt()
                // When the root had no box, one is set from the origin to the unscaled document
                // size, so it reflects the size before density scaling.
                if (bounds == null) {
                    val svgRoot = document.a ?: throw IllegalArgumentException("SVG document is empty")
                    svgRoot.o = com.caverock.androidsvg.u(0f, 0f, unscaledWidth - 0f, unscaledHeight - 0f)
                }
            }

            (document.a ?: throw IllegalArgumentException("SVG document is empty")).r = m2_2.s("100%")
            (document.a ?: throw IllegalArgumentException("SVG document is empty")).s = m2_2.s("100%")
            // A CSS string in the options is parsed into a new stylesheet that replaces the
            // decoded one; without it, the decoded stylesheet is kept.
            options.getOrDefault(SvgKeys.cssKey)?.let { css ->
                val stylesheet = com.caverock.androidsvg.s()
                stylesheet.a(css)
                decoded.stylesheet = stylesheet
            }

            val drawable = SvgDrawable(
                document = document,
                stylesheet = decoded.stylesheet as com.caverock.androidsvg.s?,
                width = width,
                height = height,
            )

            // renderToBitmap chooses between a BitmapImage drawn from the drawable and the
            // drawable itself, and the same flag is passed into DecodedResult.
            val result = if (renderToBitmap) {
                BitmapImage(drawable.toBitmap())
            } else {
                drawable
            }

            DecodedResult(result, renderToBitmap)
        }

        4 -> (owner as EVChargingFlowViewControllerCreator).run {
            // Picks the roaming or the regular station view-model factory; both receive the same
            // flowInput.
            val viewModel = if (roaming) {
                roamingStationViewModelFactory.create(flowInput)
            } else {
                evStationViewModelFactory.create(flowInput)
            }
            viewModel
        }

        // Returns the next entry of the zip stream, or null after the last one.
        5 -> (owner as ZipInputStream).nextEntry
        6 -> (owner as LogErrorDataBase_Impl).run {
            // Wraps the database in a new RoomStore on each call.
            RoomStore(this)
        }

        7 -> (owner as EnterNewPasswordComponent).run {
            // Going back rejects any pending password promise with UserGoBack and then clears the
            // cached value; the cast fails if cachedState is not a CachedStateHolder.
            pendingPromise?.returnError(EnterNewPasswordError.UserGoBack)
            (cachedState as CachedStateHolder).cachedValue = null
            Unit
        }

        // True in CREATED, STARTED or RESUMED, and false in INITIALIZED or DESTROYED.
        8 -> (owner as Lifecycle).currentState.isAtLeast(Lifecycle.State.CREATED)

        else -> ((owner as Lazy<*>).value as ValueHolder).value
    }
}
