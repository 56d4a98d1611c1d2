/*
 * Implements a one-argument function whose behaviour is fixed at construction by caseId, so a
 * single class stands in for many unrelated lambdas. invoke casts its argument to the type the
 * chosen case expects and returns a Boolean test, a key or label, an animation transform, or Unit
 * after a side effect such as opening a share chooser or setting builder options. A wrong argument
 * type fails the cast with ClassCastException, and any caseId not listed, negative ones included,
 * runs the keyframes case.
 */
package app.ui.previews

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import app.bindings.AppContext
import app.dispatch6.PaymentMethodDialogLauncher
import app.permission.AddNoteAction
import app.permission.PermissionBase
import app.state3.AddCardItem
import app.state3.ArrivalItem
import app.state3.OkVelteTecPromotion as VelteTecPromotion
import app.state3.OkCard as OkCard2
import app.state3.OkCardPromotion
import app.state3.OkCards
import app.state3.ServicesOkCard
import app.state3.Subscription
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.evcharging.home.feature.settings.dialogs.lock_settings.DialogAnimationState
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import fx.b_2
import kotlinx.serialization.json.JsonBuilder

// Single-argument lambdas, the one run is chosen by caseId
class DispatchLambda(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Because `as` binds tighter than `==`, this is true only for a null invitation; a
            // non-null value of another type throws instead of giving false. Cases 1 to 4 and 6 do
            // the same.
            0 -> p1 as EVInvitationDetails? == null
            1 -> p1 as EVInvitationDetails? == null
            2 -> p1 as EVInvitationDetails? == null
            3 -> p1 as EVInvitationDetails? == null
            4 -> p1 as EVInvitationDetails? == null
            // The new content fades in over 220 ms after a 90 ms delay, while the old content
            // fades out during those first 90 ms.
            5 -> fadeIn(animationSpec = tween(220, 90)) togetherWith fadeOut(
                animationSpec = tween(90)
            )

            6 -> p1 as EVInvitationDetails? == null
            // Does nothing and returns Unit, like cases 16, 24 and 25.
            7 -> Unit
            8 -> p1 as DialogAnimationState == DialogAnimationState.Expanded
            9 -> {
                // A null argument skips the share; otherwise the Uri's string form is sent as
                // plain text.
                p1?.let {
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra("android.intent.extra.TEXT", (p1 as Uri).toString())
                    intent.type = "text/plain"
                    (AppContext.currentActivity.get() as BaseActivity?)?.let {
                        it.startActivity(Intent.createChooser(intent, null))
                    }
                }
                Unit
            }

            // False for null and "", true for any string of at least one character, whitespace
            // included.
            10 -> !(p1 as String?).isNullOrEmpty()
            11 -> p1 as ParkingAreaPrice? == null
            // Rounds half up to a whole number in the default locale, e.g. 12.5f gives "13" and
            // 4.2f gives "4".
            12 -> "%.0f".format(p1 as Float)
            13 -> (p1 as VendorName).name
            // 14 and 15 are Okio's own zip-entry filters, as the library writes them. ZipEntry and
            // both filters are internal to Okio, so each is reached through its class: 14 keeps
            // the entries of a class-path jar that aren't .class files, 15 keeps every entry.
            14 -> {
                val fileSystemClass = Class.forName("okio.internal.ResourceFileSystem")
                val keepFilter = fileSystemClass.getDeclaredMethod("toJarRoot\$lambda\$0", Class.forName("okio.internal.ZipEntry"))
                // The target is a private static method, so access checks are lifted and invoke
                // takes null as its receiver.
                keepFilter.isAccessible = true
                keepFilter.invoke(null, p1) as Boolean
            }
            15 -> {
                val zipFilesClass = Class.forName("okio.internal.ZipFilesKt")
                val keepFilter = zipFilesClass.getDeclaredMethod("openZip\$lambda\$0", Class.forName("okio.internal.ZipEntry"))
                keepFilter.isAccessible = true
                keepFilter.invoke(null, p1) as Boolean
            }
            16 -> Unit
            17 -> p1 as PermissionBase == AddNoteAction
            18 -> (p1 as LocalUser?)?.remoteUser?.id
            19 -> {
                PaymentMethodDialogLauncher.show(p1 as OkCard)
                Unit
            }

            20 -> {
                val density = p1 as GraphicsLayerScope
                // GraphicsLayerScope is also a Density, so 2 dp becomes pixels at the screen's
                // density, e.g. 6 px at density 3.
                density.shadowElevation = with(density) {
                    2.dp.toPx()
                }
                Unit
            }

            21 -> {
                // Decoding then accepts unknown keys and relaxed syntax, and properties still at
                // their defaults are left out of encoded output.
                val json = p1 as JsonBuilder
                json.ignoreUnknownKeys = true
                json.isLenient = true
                json.encodeDefaults = false
                Unit
            }

            22 -> (p1 as ServicesOkCard).card.id
            // Gives each arrival item a key: a card's id, fixed strings for the promotion and
            // validation entries, and for several cards their ids joined by ", ", e.g. "a, b".
            23 -> when (val item = p1 as ArrivalItem) {
                is OkCard2 -> item.servicesOkCard.card.id
                is OkCardPromotion -> "OkCardPromotion"
                AddCardItem -> "OkCardValidation"
                is OkCards -> item.servicesOkCards.joinToString(
                    transform = { it.card.id })

                is VelteTecPromotion -> "OkVelteTecPromotion-" + item.jalveRexPrice
                is Subscription -> b_2.k(arrayOf(item.sub.subscription.vehicleRegistrationNumber, item.sub.subscription.title, item.sub.subscription.rawStartDate)).joinToString("-")
            }

            24 -> Unit
            25 -> Unit
            26 -> {
                // The new content slides in toward the left with no exit animation; case 27
                // mirrors this, sliding old content out to the right with no enter animation.
                val context = p1 as AnimatedContentTransitionScope<*>
                ContentTransform(context.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left), ExitTransition.None)
            }

            27 -> {
                val context = p1 as AnimatedContentTransitionScope<*>
                ContentTransform(EnterTransition.None, context.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right))
            }

            28 -> fadeIn() togetherWith fadeOut()
            else -> {
                // Over 1000 ms the value holds at 1 until 499 ms and drops to 0 by 500 ms; the
                // second half runs toward the animation's target.
                val context = p1 as KeyframesSpec.KeyframesSpecConfig<Float?>
                context.durationMillis = 1_000
                with(context) {
                    1f at 0
                    1f at 499
                    0f at 500
                }
                Unit
            }
        }
    }
}
