/*
 * Supplies the bodies of many small composable lambdas through a single class. Each instance is
 * built with a fixed selector. When it is invoked with a value, a Composer and a changed-flags
 * Int, it draws the UI that selector picks. invoke handles selector 1 itself by calling the
 * function it is given; every other selector goes through the wrapped content lambda into render.
 * In render, the matching branch casts the value to the type it expects and draws it, often
 * through a private helper. Because the selector never changes, one instance always renders the
 * same branch, and a value of the wrong type fails at that branch's cast.
 */
package app.compose5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator as Material3CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import java.util.Date
import filter.SliderFilter
import app.ui.compose3.EVChargingGuideCard
import app.ui.compose3.GuideRoundedButton
import access_groups.EVAccessGroupsContent
import app.compose3.endSectionDivider
import accessgroup.Content
import accessgroup.DeleteAccessGroupDialogState
import accessgroup.EVAccessGroupScreenUIState
import accessgroup.EVAccessGroupUI
import accessgroup.MainScreenState
import accessgroup.MultipleLocationsDialogState
import accessgroup.Temporary
import dk.brarono.common.designsystem.theme.OKTheme.AppCviColors
import dk.brarono.common.designsystem.theme.OKTheme.CviTypography
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Routes compose lambda bodies by [selector].
 */
class ComposeLambdaRouter(val selector: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    // Composable wrapper; at runtime it takes (value, Composer, changed) like the other lambdas.
    private val content: @Composable (Any?) -> Unit = { render(it) }

    /**
     * Lazy-list item that is only a 56 dp vertical gap; the scope is accepted so it matches the
     * other LazyItemScope branches in render.
     */
    @Composable
    private fun VelteTecServiceFooter(scope: LazyItemScope) {
        VSpacer(56.dp)
    }

    /**
     * Lazy-list item that is only a 100 dp vertical gap, for the same list sections as the other
     * VelteTec helpers.
     */
    @Composable
    private fun renderVelteTecDivider(scope: LazyItemScope) {
        VSpacer(100.dp)
    }

    @Composable
    private fun renderSeparatorItem(scope: LazyItemScope) {
        // animateItem is an extension on LazyItemScope, so with(scope) supplies that receiver; the
        // divider then animates its placement when items around it are added, removed or moved.
        endSectionDivider(with(scope) { Modifier.animateItem() })
    }

    @Composable
    private fun renderInvitationWelcome(invitationDetails: EVInvitationDetails?) {
        // Shows only the fixed welcome string; the title style and primary text colour set it
        // apart from the description and name below it.
        val text = stringResource(dk.ok.android.obrono.R.string.ev_onboarding_invitation_welcome)
        Text(
            text,
            style = OKTheme.cviTypography.title,
            color = OKTheme.appCviColors.textPrimary
        )
    }

    /**
     * The wording depends on activeFrom. For a start time in the future, before(now) is false and
     * the "soon" string is used. For a past start time, it is true and the normal string is used.
     * For a null invitation or null activeFrom, the safe call yields null, which is not equal to
     * false, so the normal string is used as well.
     */
    @Composable
    private fun renderInvitationDescription(invitationDetails: EVInvitationDetails?) {
        // An invitation that has not started yet gets the "soon" wording
        val resId = if (invitationDetails?.activeFrom?.before(Date()) == false) {
            dk.ok.android.obrono.R.string.ev_onboarding_invitation_welcome_description_soon
        } else {
            dk.ok.android.obrono.R.string.ev_onboarding_invitation_welcome_description
        }
        // Trimming keeps stray spaces in the organization name out of the formatted sentence.
        val name = invitationDetails?.organizationName?.trim()
        // With no invitation or no name, an empty string is passed as the format argument, so the
        // sentence still renders without the name.
        val text = stringResource(resId, name ?: "")
        Text(
            text,
            style = OKTheme.cviTypography.body,
            color = OKTheme.appCviColors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

    @Composable
    private fun renderInvitationName(invitationDetails: EVInvitationDetails?) {
        // A missing organization name becomes an empty Text; widthIn(min = 80.dp) keeps at least
        // 80 dp of width reserved even then.
        val name = invitationDetails?.organizationName?.trim() ?: ""
        // Starts from the display style and only enlarges font size and line height (32 sp over 39
        // sp), so the other display attributes stay the same.
        val style = OKTheme.cviTypography.display.copy(fontSize = 32.sp, lineHeight = 39.sp)
        Text(
            name,
            Modifier.widthIn(min = 80.dp),
            color = OKTheme.appCviColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style
        )
    }

    @Composable
    private fun renderShimmerImage(shimmerBrush: () -> Brush) {
        // The drawable is the guest-charging illustration, drawn with the shimmer brush over it.
        Image(
            painterResource(dk.ok.android.obrono.R.drawable.image_guest_charging_large),
            contentDescription = null,
            modifier = Modifier
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    drawContent()
                    // SrcAtop keeps the brush only where the image already has pixels, so the
                    // shimmer follows the image's shape and leaves transparent areas untouched.
                    // The brush lambda is called on each draw, so an animated brush moves without
                    // recomposition.
                    drawRect(brush = shimmerBrush(), blendMode = BlendMode.SrcAtop)
                }
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Selector 1 skips render: p1 is taken as a function of (Composer, Int) and called
        // directly. The flags are masked with 14 (binary 1110), which keeps bits 1 to 3 and drops
        // bit 0 and every higher bit; for example, 0b10111 becomes 0b0110.
        if (selector == 1) {
            (p1 as Function2<Composer, Int, Unit>).invoke(p2 as Composer, (p3 as Int) and 14)
            return Unit
        }
        // All other selectors run the content lambda, which forwards p1 to render. p2 must be the
        // Composer and p3 the changed flags, or the casts throw.
        return (content as androidx.compose.runtime.internal.ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
    }

    @Composable
    private fun render(value: Any?) {
        // Each branch casts value to its own expected type; a nullable cast accepts null, while a
        // non-null one such as PaddingValues or LazyItemScope throws on null. Any selector not
        // listed, including negatives and numbers above 28, falls to the final text.
        when (selector) {
            // SwipeToDismiss background draws nothing
            0 -> {}

            // An 18 dp checkmark icon tinted with the theme icon colour; the "ok" string is its
            // content description.
            2 -> Icon(
                painterResource(dk.brarono.okbilistkit.R.drawable.messages_disclosure_to_checkmark_014),
                stringResource(dk.brarono.okbilistkit.R.string.ok),
                Modifier.size(18.dp),
                OKTheme.colors.icon.tint
            )

            3 -> Text(
                stringResource(dk.brarono.okbilistkit.R.string.error_try_again_text),
                color = AppCviColors.onButton,
                style = CviTypography.button
            )

            4 -> Spacer(Modifier.height(20.dp))
            5 -> renderChargerCountRow(value as EVChargingStation?)
            6 -> renderSubsectionRows()
            7 -> renderInviteSub()
            8 -> renderGuideCardClickable()
            9 -> renderShimmerBrush(value as () -> Brush)
            10 -> EVChargingGuideCard(
                Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                onClick = {}
            )

            11 -> {
                // The padding is passed unchanged to the access-groups content so it can be
                // applied to its own layout.
                val values = value as PaddingValues
                // Builds a fixed screen state holding one access group with a Temporary label and
                // the value 20. Both dialog states are defaults, and the final flag is true; the
                // eight trailing lambdas passed below all do nothing.
                val state = EVAccessGroupScreenUIState(
                    MainScreenState(
                        Content(
                            listOf(
                                EVAccessGroupUI(
                                    "",
                                    "Hotel Scandic",
                                    null,
                                    null,
                                    20,
                                    emptyList(),
                                    Temporary("21. september, kl. 23:59")
                                )
                            )
                        )
                    ),
                    DeleteAccessGroupDialogState(),
                    MultipleLocationsDialogState(),
                    true
                )
                EVAccessGroupsContent(Modifier, values, state, {}, {}, {}, {}, {}, {}, {}, {})
            }

            12 -> VSpacer(24.dp)
            13 -> {
                // Padding comes before clip and background, so the 8 dp start gap stays outside
                // the rounded chip shape. The text's own padding then sits inside the chip.
                Box(
                    Modifier
                        .padding(start = 8.dp)
                        .clip(OKTheme.shapes.chip)
                        .background(OKTheme.colors.accent.chipBackground)
                ) {
                    Text(
                        stringResource(dk.brarono.okbilistkit.R.string.vehicles_select_list_suggested),
                        Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        style = OKTheme.cviTypography.caption,
                        color = OKTheme.appCviColors.textPrimary
                    )
                }
            }

            // The Material 3 indicator is used here at 16 dp with a 2 dp stroke and a visible
            // track. Branch 15 uses the older Material indicator.
            14 -> Material3CircularProgressIndicator(
                modifier = Modifier.padding(start = 8.dp).size(16.dp),
                color = OKTheme.appCviColors.textSecondary,
                strokeWidth = 2.dp,
                trackColor = OKTheme.appCviColors.track
            )

            15 -> renderSubcomposeImage(value as SubcomposeAsyncImageScope)
            16 -> VSpacer(14.dp)
            17 -> VSpacer(28.dp)
            18 -> renderVelteTecServiceIncluded(value as LazyItemScope)
            19 -> renderVelteTecServiceOtherServices(value as LazyItemScope)
            20 -> renderVelteTecServiceSeparatorItem(value as LazyItemScope)
            21 -> renderVelteTecServiceIncludedHeader(value as LazyItemScope)
            22 -> VelteTecServiceFooter(value as LazyItemScope)
            23 -> renderVelteTecDivider(value as LazyItemScope)
            24 -> renderSeparatorItem(value as LazyItemScope)
            25 -> renderInvitationWelcome(value as EVInvitationDetails?)
            26 -> renderInvitationDescription(value as EVInvitationDetails?)
            27 -> renderInvitationName(value as EVInvitationDetails?)
            28 -> renderShimmerImage(value as () -> Brush)
            else -> Text("Toggle loading state")
        }
    }

    @Composable
    private fun renderChargerCountRow(station: EVChargingStation?) {
        // A null station gives zero for both counts, which selects the plural string; for example,
        // 1 connector uses the singular form, while 0 or 3 use the plural.
        val connectorCount = station?.connectors?.size ?: 0
        val availableCount = station?.availableConnectors ?: 0
        Row {
            val text = if (connectorCount == 1) {
                stringResource(
                    dk.ok.android.obrono.R.string.EV_CHARGING_STATION_CHARGER_COUNT_SINGULAR,
                    availableCount,
                    connectorCount
                )
            } else {
                stringResource(
                    dk.ok.android.obrono.R.string.EV_CHARGING_STATION_CHARGER_COUNT_PLURAL,
                    availableCount,
                    connectorCount
                )
            }
            val style = OKTheme.cviTypography.body.copy(color = OKTheme.appCviColors.textPrimary)
            Text(
                text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
            // Icons are drawn only for a real station. The first 2 dp spacer always follows the
            // text, and each icon adds another 2 dp, so the first icon sits 4 dp from the text.
            if (station != null) {
                val connectors = station.connectors
                HSpacer(2.dp, null)
                // A station with both Fast and Super connectors shows both icons, fast first; one
                // with neither, including an empty connector list, shows only the spacer.
                if (connectors.any { it.chargingSpeed == EVChargingPlugSpeed.Fast }) {
                    HSpacer(2.dp, null)
                    Image(
                        painterResource(dk.brarono.okbilistkit.R.drawable.icon_ev_fastcharger),
                        "Fast charger icon",
                        Modifier.size(14.dp)
                    )
                }
                if (connectors.any { it.chargingSpeed == EVChargingPlugSpeed.Super }) {
                    HSpacer(2.dp, null)
                    Image(
                        painterResource(dk.brarono.okbilistkit.R.drawable.icon_ev_ultrafastcharger),
                        "Ultra fast charger icon",
                        Modifier.size(14.dp)
                    )
                }
            }
        }
    }

    @Composable
    private fun renderSubsectionRows() {
        // Each remember keeps its own slider value across recompositions. The initial value comes
        // from random with 3 to 7, and each slider's callback writes its new value back into its
        // own state.
        val threeConnectors = remember { mutableStateOf(BrameZaMinimumConnectors.random(3)) }
        SliderFilter(threeConnectors.value, { threeConnectors.value = it }, Modifier)
        val fourConnectors = remember { mutableStateOf(BrameZaMinimumConnectors.random(4)) }
        SliderFilter(fourConnectors.value, { fourConnectors.value = it }, Modifier)
        val fiveConnectors = remember { mutableStateOf(BrameZaMinimumConnectors.random(5)) }
        SliderFilter(fiveConnectors.value, { fiveConnectors.value = it }, Modifier)
        val sixConnectors = remember { mutableStateOf(BrameZaMinimumConnectors.random(6)) }
        SliderFilter(sixConnectors.value, { sixConnectors.value = it }, Modifier)
        val sevenConnectors = remember { mutableStateOf(BrameZaMinimumConnectors.random(7)) }
        SliderFilter(sevenConnectors.value, { sevenConnectors.value = it }, Modifier)
    }

    @Composable
    private fun renderInviteSub() {
        Text(
            stringResource(dk.brarono.okbilistkit.R.string.sponsor_club_invite_others),
            style = OKTheme.cviTypography.link,
            color = OKTheme.okCviColors.highlight
        )
    }

    @Composable
    private fun renderGuideCardClickable() {
        // The same gray button is shown enabled and then disabled, so both appearances appear
        // together; neither click does anything.
        GuideRoundedButton(
            text = "Yeah yeah",
            enabled = true,
            color = Color.Gray,
            onClick = {}
        )
        GuideRoundedButton(
            text = "Yeah yeah",
            enabled = false,
            color = Color.Gray,
            onClick = {}
        )
    }

    @Composable
    private fun renderShimmerBrush(brush: () -> Brush) {
        // The brush lambda is called while composing, so the box only picks up a new brush when
        // this code recomposes.
        Box(Modifier.fillMaxSize().background(brush()))
    }

    @Composable
    private fun renderSubcomposeImage(scope: SubcomposeAsyncImageScope) {
        // The painter's state flow is collected as Compose state, so a move from Loading to
        // Success recomposes this branch. Error and Empty states draw nothing.
        when (scope.painter.state.collectAsStateWithLifecycle().value) {
            is AsyncImagePainter.State.Loading -> {
                // align is only available in a BoxScope, so the spinner needs this Box to be
                // centred.
                Box {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp).align(Alignment.Center),
                        color = OKTheme.colors.accent.indicator,
                        strokeWidth = 3.dp,
                        strokeCap = StrokeCap.Round
                    )
                }
            }

            is AsyncImagePainter.State.Success -> scope.SubcomposeAsyncImageContent()
            else -> {}
        }
    }

    /**
     * The 44 dp and 16 dp gaps around the header are not animated; only the Text gets animateItem.
     */
    @Composable
    private fun renderVelteTecServiceIncludedHeader(scope: LazyItemScope) {
        VSpacer(44.dp)
        val modifier = with(scope) { Modifier.animateItem() }
        Text(
            stringResource(dk.ok.android.obrono.R.string.free_wash_included_header),
            modifier,
            style = OKTheme.cviTypography.title
        )
        VSpacer(16.dp)
    }

    @Composable
    private fun renderVelteTecServiceOtherServices(scope: LazyItemScope) {
        // Unlike the included header, this one has no top gap and only the 16 dp gap below.
        val modifier = with(scope) { Modifier.animateItem() }
        Text(
            stringResource(dk.ok.android.obrono.R.string.free_wash_others_header),
            modifier,
            style = OKTheme.cviTypography.title
        )
        VSpacer(16.dp)
    }

    @Composable
    private fun renderVelteTecServiceSeparatorItem(scope: LazyItemScope) {
        endSectionDivider(with(scope) { Modifier.animateItem() })
    }

    @Composable
    private fun renderVelteTecServiceIncluded(scope: LazyItemScope) {
        // The divider animates with the item; the 28 dp gap below it separates the included
        // section from what follows.
        endSectionDivider(with(scope) { Modifier.animateItem() })
        VSpacer(28.dp)
    }
}
