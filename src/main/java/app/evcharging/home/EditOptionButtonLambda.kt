/*
 * Wraps one of four composable calls as an object of type @Composable () -> Unit, so a caller can
 * hold the call and run it later. Each public constructor takes the same five values in a
 * different order, and that order alone sets the kind passed to the private constructor. When the
 * object is invoked, invoke dispatches on kind and forwards the stored title, subtitle, modifier
 * and click handler to the matching composable.
 */
package app.evcharging.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.charger.edit.EditOptionButtonContent
import app.veltetec.ui.retryWashCard

/**
 * Because this constructor is private, kind is always one of 0 to 3, as fixed by the secondary
 * constructors; only the kind 2 branch reads changedFlags.
 */
class EditOptionButtonLambda private constructor(
    val kind: Int,
    val title: String,
    val onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    val modifier: Modifier,
    val subtitle: String,
    val changedFlags: Int,
) : @Composable () -> Unit {

    /**
     * Overloads are told apart by where the Modifier, Function0 and Int arguments sit, since title
     * and subtitle are both String; this order gives kind 2.
     */
    constructor(
        modifier: Modifier,
        onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
        changedFlags: Int,
        title: String,
        subtitle: String,
    ) : this(2, title = title, onClick = onClick, modifier = modifier, subtitle = subtitle, changedFlags = changedFlags)

    /**
     * Leading with two Strings gives kind 0.
     */
    constructor(
        title: String,
        subtitle: String,
        onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(0, title = title, onClick = onClick, modifier = modifier, subtitle = subtitle, changedFlags = changedFlags)

    /**
     * A String followed by onClick gives kind 1.
     */
    constructor(
        title: String,
        onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
        modifier: Modifier,
        subtitle: String,
        changedFlags: Int,
    ) : this(1, title = title, onClick = onClick, modifier = modifier, subtitle = subtitle, changedFlags = changedFlags)

    /**
     * Leading with onClick gives kind 3.
     */
    constructor(
        onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
        modifier: Modifier,
        title: String,
        subtitle: String,
        changedFlags: Int,
    ) : this(3, title = title, onClick = onClick, modifier = modifier, subtitle = subtitle, changedFlags = changedFlags)

    // kind selects which composable body this instance runs; for kind 2, changedFlags holds the icon's drawable id
    @Composable
    override fun invoke() {
        // The else branch is reached only for kind 3.
        when (kind) {
            0 -> OnboardingProgressSection(this.modifier, this.title, this.subtitle, { onClick() })
            1 -> app.receipts.TorriLorSponsor(this.title, { onClick() }, this.modifier, this.subtitle)
            // changedFlags holds the icon's drawable id.
            2 -> EditOptionButtonContent(this.modifier, { onClick() }, changedFlags, title, subtitle)
            else -> retryWashCard({ onClick() }, this.modifier, this.title, this.subtitle)
        }
    }
}
