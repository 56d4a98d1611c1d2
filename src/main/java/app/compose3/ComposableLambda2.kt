package app.compose3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.WashSafetyItem
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.AccessTypeGroupTitle
import shape.dk.okbil.pages.find.parking.popover.receipt.CoopMembership
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.parking.VehicleIdentifier
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingSubtitleText
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingTitleText

/**
 * Restart callback for composables that take a modifier and a title; kind picks the target. A set
 * defaults bit for the modifier's parameter leaves the modifier at the target's default.
 */
class ComposableLambda2 private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: Modifier?,
    @JvmField val title: String,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The overloads differ only in parameter order, and each one fixes its own kind.
     */
    constructor(modifier: Modifier?, title: String, changed: Int, defaults: Int) :
        this(2, modifier, title, changed, defaults)

    constructor(title: String, changed: Int, modifier: Modifier?, defaults: Int) :
        this(1, modifier, title, changed, defaults)

    /**
     * Any kind above 5 falls through to the title-text branch.
     */
    constructor(title: String, modifier: Modifier?, changed: Int, defaults: Int, kind: Int) :
        this(kind, modifier, title, changed, defaults)

    /** The captured modifier, or null when defaults marks the parameter at [bit] as left out. */
    private fun modifierOrDefault(bit: Int): Modifier? = if (defaults and bit != 0) null else modifier

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, flagsObject: Any?): Any? {
        val composer = composerObject as Composer
        val intValue = (flagsObject as Int).toInt()
        // The modifier is the first parameter of the access-type title and the second of the others.
        val first = modifierOrDefault(0b1)
        val m = modifierOrDefault(0b10)
        val content: @Composable () -> Unit = when (kind) {
            0 -> { { if (m == null) SectionTitle(title) else SectionTitle(title, m) } }
            // Here changed holds the item's icon and defaults the item's change flags.
            1 -> { { WashSafetyItem(modifier ?: Modifier, title, changed) } }
            2 -> { { if (first == null) AccessTypeGroupTitle(text = title) else AccessTypeGroupTitle(first, title) } }
            3 -> { { if (m == null) CoopMembership(title) else CoopMembership(title, m) } }
            4 -> { { if (m == null) VehicleIdentifier(title) else VehicleIdentifier(title, m) } }
            5 -> { { if (m == null) OnboardingSubtitleText(title) else OnboardingSubtitleText(title, m) } }
            else -> { { if (m == null) OnboardingTitleText(title) else OnboardingTitleText(title, m) } }
        }
        // Kind 0 forces the restarted body through bit 0 of changed, kind 1 through bit 0 of
        // defaults; the other kinds pass the incoming flags on.
        val flags = when (kind) {
            0 -> updateChangedFlags(changed or 1)
            1 -> updateChangedFlags(defaults or 1)
            else -> intValue
        }
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
        return Unit
    }
}
