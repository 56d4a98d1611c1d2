package app.compose4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.androidauto.PaymentMethodNone
import app.androidauto.PaymentMethodSelected
import app.compose9.SheetsPagerItem
import app.consumption.action.BrareRixAction
import tallenor.ui.AndroidAutoSettingsState
import tallenor.ui.AndroidAutoSetupContent
import tallenor.ui.ChartCanvasDraw
import tallenor.ui.LoadingShimmer
import tallenor.ui.SolveFenViewModel
import androidauto.settingsContent
import app.charging.ConnectorOverviewScreen
import app.compose.ui2.LambdaDispatcher
import app.dorletix.ChargingFlowSlotLambda
import app.consumption.action.BrareRixState
import app.consumption.action.BrareRixViewModel
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import kotlinx.collections.immutable.ImmutableList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import okcards.OkCardItem
import okcardsheet.OkCardClickAction
import okcardsheet.okCardRow
import okcardsheet.okCardsFooter
import app.compose.widgets.ContainerSize
import calendar.model.MonthItem
import calendar.model.WeekItem
import calendar.model.YearItem
import widgets.pickers.MonthPicker
import widgets.pickers.WeekPicker
import widgets.pickers.yearPicker
import periodpopovers.PeriodSelectedAction
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationUiData
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationScreenBody
import shape.dk.okbil.pages.find.parking.debug_tool.driveScreenDestination
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel
import shape.dk.okbil.pages.find.parking.debug_tool.parkedVehicleListDestination
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.selectEndDateSheetContent
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.foryou.messagesAnimatedContent
import shape.dk.okbil.pages.frontpage.uicomponents.evMapPopoverSheetContent
import shape.dk.okbil.pages.messages.ui.messagesPermissionAnimatedContent
import shape.dk.okbil.pages.microonboarding.navigation.microOnboardingDestination
import signup.bottomActionButton

// Several composable lambda bodies share this class; the discriminator picks the body
// and the three captured values are interpreted according to it.
@Suppress("UNCHECKED_CAST")
class SwitchingComposableLambda(
    @JvmField val fnRefLambda: Any?,
    @JvmField val arg0: Any?,
    @JvmField val discriminator: Int,
    @JvmField val arg1: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fixes discriminator 4, the card sheet: the list goes to arg0, the add-card callback to
     * fnRefLambda and the card-click callback to arg1, matching the casts in that branch. Passing
     * them to the primary constructor in another order makes those casts fail.
     */
    constructor(arg0: List<*>, fnRefLambda: Function0<*>, arg1: Function1<*, *>) :
        this(fnRefLambda, arg0, 4, arg1)

    /** Runs [content] in the caller's composition with the Composer and change flags handed in. */
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        return Unit
    }

    /**
     * p3 is always the Composer and p4 the change flags, while p1 and p2 depend on the
     * discriminator. Every cast below throws ClassCastException when a captured or passed value
     * has another type. Any discriminator outside 0 to 16, negative ones included, falls through
     * to the connector overview branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (discriminator) {
            0 -> return runComposable(p3, p4) {
                // One grid row of up to four cells inside a lazy list item (the consumption
                // overview's gridItems).
                val horizontal = fnRefLambda as Arrangement.Horizontal
                val list = arg0 as List<*>
                val itemContent = arg1 as Function4<Any?, Any?, Any?, Any?, Any?>
                val rowIndex = p2 as Int
                Row(horizontalArrangement = horizontal, verticalAlignment = Alignment.Top) {
                    // Every row always has four slots. For rowIndex 2 the slots are indices 8 to
                    // 11; with 10 items, slots 8 and 9 get cells and 10 and 11 get spacers.
                    for (column in 0 until 4) {
                        val index = 4 * rowIndex + column
                        if (index < list.size) {
                            // Cells and spacers both take weight 1, so each column is a quarter of
                            // the row width, also on a short last row.
                            Box(
                                modifier = Modifier.weight(1.0f, true),
                                contentAlignment = Alignment.TopStart,
                                propagateMinConstraints = true,
                            ) {
                                // The item content runs inside the box, with the box's scope as
                                // its receiver together with the item at this index.
                                itemContent.invoke(this, list[index], currentComposer, 6)
                            }
                        } else {
                            Spacer(Modifier.weight(1.0f, true))
                        }
                    }
                }
            }
            1 -> return runComposable(p3, p4) {
                val boxScope = fnRefLambda as BoxScope
                val scrollState = arg0 as ScrollState
                val onCreateProfile = arg1 as () -> Unit
                val visible = p2 as Boolean
                // The sign-up screen's create-profile button, shown only while visible.
                if (visible) {
                    val density = LocalDensity.current
                    // The scroll action is rebuilt only when the density or the scroll state
                    // changes. Otherwise the remembered instance is reused across recompositions.
                    val scrollAction = remember(density, scrollState) {
                        androidx.compose.animation.core.b_2(24, density, scrollState)
                    }
                    bottomActionButton(boxScope, scrollAction,
                        stringResource(R.string.login_create_my_profile), onCreateProfile, null, null)
                }
            }
            2 -> return runComposable(p3, p4) {
                val state = fnRefLambda as AndroidAutoSettingsState
                val onSettingsAction = arg0 as () -> Unit
                val onSetupAction = arg1 as () -> Unit
                // The Android Auto settings content for the setup state it is animated to.
                when (p2 as ChartCanvasDraw) {
                    PaymentMethodSelected -> settingsContent(null, state.selectedPaymentMethod, onSettingsAction)
                    PaymentMethodNone -> AndroidAutoSetupContent(onSetupClick = onSetupAction)
                    SolveFenViewModel -> LoadingShimmer()
                    // Any other setup state throws instead of rendering nothing, so a new state
                    // needs its own branch here.
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> return runComposable(p3, p4) {
                val title = fnRefLambda as String
                val subtitle = arg0 as String
                val description = arg1 as String
                val topSpacing = p2 as Dp
                // The free wash info sheet. The column has 24dp on each side plus the navigation
                // bar insets. It has no top padding, because the top gap comes from the topSpacing
                // spacer.
                Column(Modifier.padding(horizontal = 24.dp).navigationBarsPadding()) {
                    VSpacer(topSpacing)
                    Text(title, style = OKTheme.cviTypography.title)
                    // After the top spacer the gaps are 16dp between title and subtitle, then 12dp
                    // before the description and 12dp before the info text.
                    VSpacer(16.dp)
                    Text(subtitle, style = OKTheme.cviTypography.subtitle)
                    val gap = 12.dp
                    VSpacer(gap)
                    val bodyStyle = OKTheme.cviTypography.body
                    Text(description, style = bodyStyle)
                    VSpacer(gap)
                    Text(stringResource(R.string.free_wash_sheet_info), style = bodyStyle)
                }
            }
            4 -> return runComposable(p3, p4) {
                val items = arg0 as List<OkCardItem>
                val onAddCard = fnRefLambda as () -> Unit
                val onCardClick = arg1 as Function1<*, *>
                val topSpacing = p2 as Dp
                // The OK cards sheet. The title, the cards and the footer all scroll together. The
                // top padding is the caller's spacing plus 12dp, so 8dp gives 20dp. No bottom
                // padding is set.
                val horizontalPadding = 24.dp
                Column(
                    Modifier.verticalScroll(rememberScrollState())
                        .padding(start = horizontalPadding, top = topSpacing + 12.dp, end = horizontalPadding)
                ) {
                    Text(
                        stringResource(R.string.your_ok_cards),
                        color = OKTheme.appCviColors.primaryText,
                        style = OKTheme.cviTypography.title,
                    )
                    VSpacer(16.dp)
                    for (item in items) {
                        // Each card's click action is rebuilt only when onCardClick or that item
                        // changes. Other rows keep the action they already remembered.
                        val onClick = remember(onCardClick, item) { OkCardClickAction(onCardClick, item, 0) }
                        okCardRow(item.card, item.details, null, item.isSelected, onClick as () -> Unit)
                        // A spacer follows every card, the last included, so the footer sits 8dp
                        // below the final card. An empty list shows only the title, the 16dp gap
                        // and the footer.
                        VSpacer(8.dp)
                    }
                    okCardsFooter(onAddCard)
                }
            }
            5 -> return runComposable(p3, p4) {
                // The parking area distance check's sheet body, below the sheet's handle.
                ParkingAreaDistanceVerificationScreenBody(
                    state = fnRefLambda as ParkingAreaDistanceVerificationUiData,
                    modifier = Modifier.padding(top = 44.dp),
                    onConfirm = arg0 as () -> Unit,
                    onCancel = arg1 as () -> Unit,
                )
            }
            // Discriminators 6 and 7 are the parking debug tool's destinations; p1 and p2 (the
            // animation scope and the back stack entry) are not read.
            6 -> return runComposable(p3, p4) {
                driveScreenDestination(fnRefLambda as (String) -> Unit, arg0 as DriveScreenViewModel,
                    arg1 as NavHostController)
            }
            7 -> return runComposable(p3, p4) {
                parkedVehicleListDestination(fnRefLambda as (String) -> Unit, arg0 as ParkedVehicleListViewModel,
                    arg1 as NavHostController)
            }
            // The parking end time sheet's body; p1 and p2 (the sheet's column scope and top
            // spacing) are not read.
            8 -> return runComposable(p3, p4) {
                selectEndDateSheetContent(fnRefLambda as Date, arg0 as (Date, Int, Int) -> Unit, arg1 as () -> Unit)
            }
            // The front page's messages for the list p2 they are animating to; p1 (the animation
            // scope) is not read.
            9 -> return runComposable(p3, p4) {
                messagesAnimatedContent(fnRefLambda as PaddingValues, arg0 as List<ForYouMessage>,
                    arg1 as (ForYouMessage) -> Unit, p2 as List<ForYouMessage>)
            }
            // The front page's EV map popover sheet body: fnRefLambda holds the locations, arg0
            // the stations and arg1 the station click; p1 is the sheet's column and p2 its top
            // padding.
            10 -> return runComposable(p3, p4) {
                with(p1 as ColumnScope) {
                    evMapPopoverSheetContent(fnRefLambda as ImmutableList<EVChargingLocation>,
                        arg0 as ImmutableList<EVChargingStation>, arg1 as (EVChargingStation) -> Unit, p2 as Dp)
                }
            }
            // The marketing consent screen's bottom button; arg0 is the screen's coroutine scope,
            // which the scroll-to-end button launches its scroll in. p1 is not read.
            11 -> return runComposable(p3, p4) {
                messagesPermissionAnimatedContent(fnRefLambda as () -> Unit, arg0 as CoroutineScope,
                    arg1 as ScrollState, p2 as Boolean)
            }
            // The micro-onboarding's finished step; arg0 is the flow's container size. p1 is not
            // read.
            12 -> return runComposable(p3, p4) {
                microOnboardingDestination(fnRefLambda as MicroOnboardingFlowType, arg0 as ContainerSize?,
                    arg1 as () -> Unit, p2 as NavBackStackEntry)
            }
            13 -> return runComposable(p3, p4) {
                val state = fnRefLambda as BrareRixState
                val onSheetAction = arg0 as (BrareRixAction) -> Unit
                val onPeriodAction = arg1 as Function1<*, *>
                val page = p2 as Int
                // The consumption overview pager's page. Only onPeriodAction keys the remembered
                // page action; onSheetAction is passed straight through.
                val pageAction = remember(onPeriodAction) {
                    androidx.compose.runtime.snapshots.b_2(onPeriodAction, 24)
                }
                SheetsPagerItem(page, state, onSheetAction, pageAction)
            }
            14 -> return runComposable(p3, p4) {
                val date = fnRefLambda as Date?
                val periods = arg0 as YearItem?
                val onPeriodSelected = arg1 as Function1<*, *>
                val viewModel = p2 as BrareRixViewModel
                // The year picker popover. The action is rebuilt when the callback changes or when
                // a different view model instance arrives.
                val onSelect = remember(onPeriodSelected, viewModel) { PeriodSelectedAction(onPeriodSelected, viewModel, 2) }
                // Unlike the week and month pickers, the year picker is shown even when date is
                // null.
                yearPicker(date, periods, onSelect)
            }
            15 -> return runComposable(p3, p4) {
                val date = fnRefLambda as Date?
                val periods = arg0 as WeekItem?
                val onPeriodSelected = arg1 as Function1<*, *>
                val viewModel = p2 as BrareRixViewModel
                // The week picker popover; a null date shows no week picker.
                if (date != null) {
                    val onSelect = remember(onPeriodSelected, viewModel) { PeriodSelectedAction(onPeriodSelected, viewModel, 1) }
                    WeekPicker(date, periods, onSelect)
                }
            }
            16 -> return runComposable(p3, p4) {
                val date = fnRefLambda as Date?
                val periods = arg0 as MonthItem?
                val onPeriodSelected = arg1 as Function1<*, *>
                val viewModel = p2 as BrareRixViewModel
                // Same rule as the week picker: a null date renders nothing.
                if (date != null) {
                    val onSelect = remember(onPeriodSelected, viewModel) { PeriodSelectedAction(onPeriodSelected, viewModel, 0) }
                    MonthPicker(date, periods, onSelect)
                }
            }
            else -> return runComposable(p3, p4) {
                val onBack = fnRefLambda as () -> Unit
                val dispatcher = arg0 as LambdaDispatcher
                val slot = arg1 as ChargingFlowSlotLambda
                // The charging flow's connector overview screen. p1 and p2 are not read here, so
                // this body recomposes from the captured values and the change flags alone.
                ConnectorOverviewScreen(onBack, dispatcher, slot)
            }
        }
    }
}
