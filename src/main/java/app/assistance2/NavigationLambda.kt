// printQuoted (JsonObject's key printing) is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.assistance2

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.bindings.AppContext
import app.evcharging.flow2.ChargingFlowComponent
import com.google.android.gms.maps.model.LatLng
import app.sponsor.DismissHandler as DialogActionLambda
import dialogs.ValidationDialog
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.user.login_type.CreateUserValidationError
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.core.graphics.drawable.toBitmap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import app.dialogs.MessageDialogPresenter
import app.common.DefaultComponent
import app.services.AppServices
import ui.ReceiverAction
import app.rennofen.inputcable.ProviderFunction
import resources.StringResources
import app.action.NavDestination2
import app.vehicles.VehicleAccountingCardData
import java.util.zip.ZipEntry
import kotlin.Unit

/**
 * Bundles many unrelated one-argument functions into one class: caseIndex picks the branch, the
 * argument is cast to what that branch expects, and the result type differs per branch, so callers
 * cast it back.
 */
class NavigationLambda(val caseIndex: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Animate only the incoming screen sliding; keep outgoing screen static
                p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) togetherWith ExitTransition.None
            }
            // Back counterpart of case 0: the incoming screen appears at once while the outgoing
            // one slides out to the right.
            1 -> {
                p1 as AnimatedContentTransitionScope<*>
                EnterTransition.None togetherWith p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
            }
            // Integer division truncates toward zero, so 57 gives 5 and -7 gives 0; case 3
            // computes the same.
            2 -> {
                p1 as Int
                p1 / 10
            }
            3 -> {
                p1 as Int
                p1 / 10
            }
            4 -> {
                p1 as VehicleAccountingCardData
                p1.id
            }
            5 -> {
                p1 as Context
                // Loads the drawable and wraps its bitmap in a painter; if the resource cannot be
                // loaded, error throws IllegalStateException.
                AppCompatResources.getDrawable(
                    p1,
                    R.drawable.icon_clubsupport_empty_heart
                )
                    ?.let { BitmapPainter(it.toBitmap().asImageBitmap()) }
                    ?: error("Invalid resource ID: 2131231423")
            }
            6 -> {
                p1 as Density
                // The density is ignored; the offset is always two pixels upward.
                IntOffset(x = 0, y = -2)
            }
            7 -> {
                // Hands the callback to the charging flow component's async and returns Unit, so
                // the result carries no value.
                p1 as (() -> Unit)
                ChargingFlowComponent.DEFAULT.async(p1)
                Unit
            }
            8 -> {
                p1 as List<CreateUserValidationError>
                // Fails with IllegalStateException when no activity is current, and the cast
                // throws ClassCastException if it is not a BaseActivity.
                val activity = AppContext.currentActivity.get() as BaseActivity?
                    ?: throw IllegalStateException("Current activity is null")
                val presenter = MessageDialogPresenter(activity, AppServices.getSessionService())
                // One error gives its message plus a newline, several give one bulleted line each,
                // and an empty list gives an empty message; for errors with messages A and B the
                // text is a line "• A" followed by a line "• B".
                val message = buildString {
                    if (p1.size == 1) {
                        append("")
                        append(p1.component1().failMessage)
                        append("\n")
                    } else if (p1.size > 1) {
                        p1.forEach { item: CreateUserValidationError ->
                            append("")
                            append("• ")
                            append(item.failMessage)
                            append("\n")
                        }
                    }
                }
                // Both dialog buttons are bound to the presenter's dismiss.
                presenter.showMessageDialog(
                    ValidationDialog(
                        activity,
                        StringResources.getString(R.string.fail_text, "getString(...)"),
                        message,
                        ReceiverAction(0, presenter, MessageDialogPresenter::class.java, "dismiss", "dismiss()V", 0, 24),
                        ReceiverAction(0, presenter, MessageDialogPresenter::class.java, "dismiss", "dismiss()V", 0, 25),
                    ),
                    DialogActionLambda(7),
                )
                Unit
            }
            9 -> {
                p1 as NavDestination2
                // A destination whose parent is itself counts as a root, so null is returned for
                // it.
                if (p1.parent == p1) null else p1.parent
            }
            10 -> {
                p1 as NavDestination2
                p1.title
            }
            11 -> {
                // Cases 11 and 12 only check that the argument is a LatLng and return Unit.
                p1 as LatLng
                Unit
            }
            12 -> {
                p1 as LatLng
                Unit
            }
            13 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Cases 13 to 16 are 350 ms slides: 13 and 14 move incoming and outgoing content
                // left, 15 and 16 move both right, so each pair matches when used together.
                p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(350))
            }
            14 -> {
                p1 as AnimatedContentTransitionScope<*>
                p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(350))
            }
            15 -> {
                p1 as AnimatedContentTransitionScope<*>
                p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(350))
            }
            16 -> {
                p1 as AnimatedContentTransitionScope<*>
                p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(350))
            }
            17 -> {
                p1 as JsonBuilder
                // Configures parsing to skip unknown keys and accept lenient input, and encoding
                // to write properties even when they equal their defaults.
                p1.ignoreUnknownKeys = true
                p1.isLenient = true
                p1.encodeDefaults = true
                Unit
            }
            // Registers the five JSON element kinds, each with its own descriptor.
            18 -> {
                p1 as ClassSerialDescriptorBuilder
                p1.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                p1.element("JsonNull", JsonNull.serializer().descriptor)
                p1.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                p1.element("JsonObject", JsonObject.serializer().descriptor)
                p1.element("JsonArray", JsonArray.serializer().descriptor)
                Unit
            }
            19 -> {
                p1 as Map.Entry<*, *>
                val key = p1.key as String
                val value = p1.value as JsonElement

                // Formats one JsonObject entry as a quoted, escaped key, a colon and the value's
                // JSON text; the entry name to JsonPrimitive("x") gives "name":"x".
                StringBuilder().apply {
                    printQuoted(key)
                    append(':')
                    append(value)
                }.toString()
            }
            20 -> {
                // Ignores the context, which may be null, and always returns a scale of 1.
                p1 as Context?
                1.0f
            }
            21 -> {
                p1 as Context
                // Density factor of the context's display, for example 2.0 on a screen where one
                // dp is two pixels.
                p1.resources.displayMetrics.density
            }
            22 -> {
                p1 as ZipEntry
                // True for file entries and false for directory entries.
                p1.isDirectory().not()
            }
            23 -> {
                // Incoming content waits 90 ms, the length of the fade-out, then takes 220 ms to
                // fade in and grow from 92% to full size.
                p1 as AnimatedContentTransitionScope<*>
                // Fade and scale the incoming content in while the outgoing content fades out
                (fadeIn(tween(220, 90)) +
                        scaleIn(tween(220, 90), initialScale = 0.92f)) togetherWith
                        fadeOut(tween(90))
            }
            24 -> {
                // Case 24 and every unlisted index, including negatives, pass the callback to the
                // default component's async and return Unit.
                p1 as (() -> Unit)
                DefaultComponent.instance.async(p1)
                Unit
            }
            else -> {
                p1 as (() -> Unit)
                DefaultComponent.instance.async(p1)
                Unit
            }
        }
    }

}
