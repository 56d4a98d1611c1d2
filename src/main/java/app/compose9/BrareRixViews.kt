/*
 * Draws a screen with a top bar, a period selector row and a horizontal pager of sheets, and turns
 * user input into BrareRixAction events. BrareRix puts TopBar, PeriodSelectorRow and SheetsPager
 * inside a Scaffold, passing the same state and events callback to each. State flows down from
 * BrareRixState, and clicks, picker requests and page changes flow back up through the events
 * lambda. The pager's position is kept in step with state.currentPage in both directions: state
 * changes scroll the pager, and settled swipes report the new page with an UpdateCurrentPage
 * action. createMonthItem is a plain helper that builds a MonthItem from a one-based month number.
 */
@file:JvmName("BrareRixViews")

package app.compose9

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.DarkTheme
import app.consumption.action.BrareRixAction
import app.consumption.action.BrareRixState
import app.consumption.action.DialogShown
import app.consumption.action.ShowPeriodPickerDialog
import app.consumption.action.UpdateCurrentPage
import app.consumption.action.UpdateSheetSettingsSelectorDialog
import app.consumption.navigation.WrapLayoutHelper
import app.compose4.BrareRixUtils.toSelectedPeriod
import app.theme.AppColors
import app.theme.AppFonts
import calendar.model.MonthItem
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.android.gms.internal.mlkit_vision_barcode.ac_2
import dk.ok.android.obrono.R
import overview.widgets.BrareRixProgressBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 *  Root Screen
 */
@Composable
fun BrareRix(
    state: BrareRixState,
    events: (BrareRixAction) -> Unit,
    featureModuleCardCreator: WrapLayoutHelper,
    onBackPressed: () -> Unit,
    onAppSheetElementButtonClick: (String) -> Unit,
) {
    // Status bar padding is applied before the background, so AppColors.background is painted only
    // inside the padded area and not behind the status bar. Navigation bar padding then insets the
    // content.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .background(AppColors.background)
            .navigationBarsPadding(),
        topBar = {
            TopBar(
                onBack = onBackPressed,
                onTitleClick = events
            )
        }
    ) {
        // The column stacks the period selector above the pager, so the selector stays fixed while
        // the sheets swipe beneath it.
        Column {
            PeriodSelectorRow(
                state = state,
                onClick = events
            )
            SheetsPager(
                state = state,
                onPageChange = events,
                onAction = onAppSheetElementButtonClick
            )
        }
    }
    // These three calls run on every recomposition of BrareRix, after the Scaffold, in the order
    // a, c, b, and each receives the same state, events and featureModuleCardCreator.
    ac_2.a(state, events, featureModuleCardCreator)
    ac_2.c(state, events, featureModuleCardCreator)
    ac_2.b(state, events, featureModuleCardCreator)
}

/**
 *  Top Bar
 */
@Composable
fun TopBar(
    onBack: () -> Unit,
    onTitleClick: (BrareRixAction) -> Unit
){
    // One modifier instance is shared by both icon buttons, so the back and settings buttons
    // always have the same 70 by 50 dp touch area.
    val modifier = Modifier.size(70.dp, 50.dp)
    // The back button only calls onBack, while the actions button sends
    // UpdateSheetSettingsSelectorDialog(DialogShown) through onTitleClick, so the settings dialog
    // opens through the state flow rather than locally.
    TopAppBar(
        title = {
            Text(
                text = stringResource(
                    id = R.string.reports,
                ),
                fontSize = 15.sp,
                fontFamily = AppFonts.Primary,
                fontWeight = FontWeight.Normal,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onBack.invoke() },
                modifier = modifier
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_24),
                    contentDescription = ""
                )
            }
        },
        actions = {
            IconButton(
                onClick = {
                    onTitleClick.invoke(UpdateSheetSettingsSelectorDialog(DialogShown))
                },
                modifier = modifier
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_reports),
                    contentDescription = ""
                )
            }
        },
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 4.dp
    )
}

/**
 *  Get Month Item
 */
fun createMonthItem(year: Int, month: Int): MonthItem {
    // getInstance starts from the current moment, and set replaces only year, month and day, so
    // the time of day stays as it is and only the month name is used.
    val calendar = Calendar.getInstance()
    // Calendar months are zero based, so the one-based argument is reduced by one; month 3 becomes
    // Calendar month 2 and formats as "Mar". The calendar is lenient by default, so month 13 rolls
    // into January of the next year and month 0 into December of the previous one, while MonthItem
    // still stores the number that was passed in.
    calendar.set(year, month - 1, 1)

    // Locale.US fixes the short English month name regardless of the device language.
    val monthName = SimpleDateFormat(
        "MMM",
        Locale.US
    ).format(calendar.time)

    return MonthItem(
        monthName,
        month,
        year
    )
}

/**
 *  Pager of the app sheets, or a progress bar while loading
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SheetsPager(
    state: BrareRixState,
    onPageChange: (BrareRixAction) -> Unit,
    onAction: (String) -> Unit
) {

    // initialPage is only read when the pager state is first remembered. Later changes to
    // state.currentPage arrive through the effect below.
    val pagerState = rememberPagerState(
        initialPage = state.currentPage
    )

    // This pushes page changes made outside the pager (from state) into the pager. It re-runs only
    // when state.currentPage changes.
    LaunchedEffect(state.currentPage) {
        // This scroll jumps straight to the page with no animation, so isScrollInProgress does not
        // stay set.
        pagerState.scrollToPage(state.currentPage)
    }

    // Keying on isScrollInProgress as well as currentPage means a swipe from page 0 to page 1 is
    // reported only once it settles: while scrolling nothing is sent, and when it stops with
    // state.currentPage still 0, UpdateCurrentPage(1, sheetsState[1].sheetIdentification) is sent.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // The event is skipped when the pager already matches state.currentPage. This keeps the scroll
        // from the effect above from echoing back as a new event.
        if (!pagerState.isScrollInProgress && pagerState.currentPage != state.currentPage) {
            // The sheet id is read by the pager's page index, so sheetsState must hold an entry at
            // every index the pager can reach.
            onPageChange.invoke(
                UpdateCurrentPage(
                    currentPage = pagerState.currentPage,
                    sheetId = state.sheetsState[pagerState.currentPage].sheetIdentification
                )
            )
        }
    }

    // While progressBarState equals DarkTheme.INSTANCE, the progress bar replaces both the pager
    // and its indicator; the pager state and both effects above still run.
    if(state.progressBarState == DarkTheme.INSTANCE){
        BrareRixProgressBar()
    }else{
        // The page count comes from sheetsState.size, and each page gets the full state plus its
        // index. The 540 dp minimum height keeps the pager tall even when a sheet has little
        // content.
        HorizontalPager(
            count = state.sheetsState.size,
            state = pagerState,
            verticalAlignment = Alignment.Top,
            contentPadding = PaddingValues(horizontal = 10.dp),
            modifier = Modifier
                .heightIn(
                    min = 540.dp
                )
                .fillMaxWidth()
        ) { page ->
            SheetsPagerItem(
                page = page,
                state = state,
                onPageChange =  onPageChange,
                onAction =  onAction
            )
        }

        // The indicator shares the pager's state, so its dots follow swipes and programmatic
        // scrolls alike.
        Indicator(pagerState = pagerState)
    }
}

/**
 * Shows a label on the left and a clickable period chip on the right; the chip only requests the
 * picker with ShowPeriodPickerDialog(DialogShown) and shows the title of the period currently held
 * in state.
 */
@Composable
fun PeriodSelectorRow(
    state: BrareRixState,
    onClick: (BrareRixAction) -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition; with
    // indication set to null, clicks on the chip show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .padding(14.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = stringResource(R.string.statistics),
            fontSize = 15.sp,
            fontFamily = AppFonts.Primary,
            fontWeight = FontWeight.Normal,
        )
        Column(
            modifier = Modifier.padding(top = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onClick.invoke(ShowPeriodPickerDialog(DialogShown))
                    }
                ),
                shape = RoundedCornerShape(100.dp),
                backgroundColor = Color.White,
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    /** Calender **/
                    Icon(
                        modifier = Modifier
                            .width(14.dp)
                            .height(14.dp),
                        painter = painterResource(id = R.drawable.ic_calender),
                        contentDescription = "",
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The title resource is derived on each recomposition from
                    // selectedPeriodState, so a new period in state updates the chip text. The 50
                    // dp end padding leaves blank space to the right of the text inside the chip.
                    Text(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 14.dp, bottom = 14.dp, end = 50.dp),
                        text = stringResource(state.selectedPeriodState.toSelectedPeriod().titleResId),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.Primary,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 *  Pager Indicator
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Indicator(
    pagerState: PagerState
) {
    // The row fills the remaining space and centres the indicator horizontally; the row's 8 dp
    // padding and the indicator's own 8 dp add up to 16 dp around the dots.
    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.padding(8.dp)
        )
    }
}
