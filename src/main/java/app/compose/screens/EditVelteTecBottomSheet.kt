/*
 * Shows a modal bottom sheet with a title picked by TitleType, a shared body text, a close button
 * and a text button that reports onMinOkClick. The caller's show flag drives the sheet: a
 * LaunchedEffect animates it open or closed, and the sheet stays composed until the hide animation
 * ends. The close button first animates the sheet away and then calls onDismiss.
 * EditVelteTecContent holds no state and only forwards the callbacks it is given.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer as VerticalSpacer
import app.ui.common.centerAlignBox
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import dk.brarono.profile.user.okservices.service_detail_page.TitleType
import kotlinx.coroutines.launch
import dk.ok.android.obrono.R as AppR

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongParameterList")
fun EditVelteTecBottomSheet(
    titleType: TitleType,
    show: Boolean,
    onDismiss: () -> Unit,
    onMinOkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The close button needs this scope because bottomSheetState.hide() is a suspend call and
    // can't run directly from a click callback.
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Re-runs each time show changes, so flipping the flag plays the open or close animation
    // instead of cutting the sheet in or out.
    LaunchedEffect(show) {
        if (show) bottomSheetState.show() else bottomSheetState.hide()
    }

    // While show is false but the sheet is still visible, ModalBottomSheet stays composed so the
    // hide animation can finish. It leaves composition only once both are false.
    if (show || bottomSheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            containerColor = OKTheme.colors.background.sheet,
            dragHandle = null,
        ) {
            // invokeOnCompletion also fires if the hide job is cancelled, for example when this
            // scope leaves composition, so onDismiss still reaches the caller in that case.
            EditVelteTecContent(
                titleType = titleType,
                onDismiss = {
                    // Animate the sheet away before reporting the dismissal
                    coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion { onDismiss() }
                },
                onMinOkClick = onMinOkClick,
            )
        }
    }
}

@Composable
fun EditVelteTecContent(
    titleType: TitleType,
    onDismiss: () -> Unit,
    onMinOkClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top corners keep the Round12 rounding and the bottom corners are set to zero, so the
    // Zinc100 fill follows the sheet's rounded top and square bottom.
    Box(
        modifier = modifier
            .clip(OKTheme.shapes.Round12.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp)))
            .background(OKTheme.appCviColors.Zinc100)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close button sits outside the scrolling column, so it stays pinned at the top
            // right while the text scrolls.
            CloseButton(
                modifier = Modifier
                    .padding(top = 11.dp, end = 12.dp)
                    .align(Alignment.End),
                onClick = onDismiss,
            )
            // navigationBarsPadding comes before verticalScroll, so the inset stays outside the
            // scrolled content and the last spacer never ends up under the system navigation bar.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VerticalSpacer(28.dp)

                // The when is used as an expression, so it must cover every TitleType value. A new
                // value won't compile until it is given a title here.
                Text(
                    text = when (titleType) {
                        TitleType.EDIT -> stringResource(AppR.string.edit_free_wash_bts_title)
                        TitleType.UNSUBSCRIBE -> stringResource(AppR.string.unsubscribe_free_wash_bts_title)
                    },
                    color = OKTheme.appCviColors.Navy100,
                    textAlign = TextAlign.Center,
                    style = OKTheme.typography.Title,
                )

                VerticalSpacer(10.dp)

                // The body text is the same for both title types; only the title above depends on
                // titleType.
                Text(
                    text = stringResource(AppR.string.edit_free_wash_bts_body),
                    color = OKTheme.appCviColors.Indigo100,
                    textAlign = TextAlign.Center,
                    style = OKTheme.typography.Body,
                )

                VerticalSpacer(40.dp)

                GoToMinOkButton(
                    onClick = onMinOkClick
                )

                VerticalSpacer(50.dp)
            }
        }

    }
}

@Composable
fun GoToMinOkButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The clip comes before clickable, so the ripple is bounded by
    // the 8dp rounded shape. The padding comes after clickable, so the 24dp by 12dp padding is
    // part of the tap area. With interactionSource set to null, the ripple makes its own source.
    centerAlignBox(
        modifier = modifier.clip(
            shape = RoundedCornerShape(8.dp),
        ).clickable(
            interactionSource = null,
            indication = ripple(),
            onClick = onClick
        ).padding(horizontal = 24.dp, vertical = 12.dp),
        content = {
            Text(
                text = "Åbn min profil",
                style = OKTheme.typography.Title,
                color = OKTheme.appCviColors.Blue100,
                textAlign = TextAlign.Center,
            )
        }
    )
}

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The 24dp size and circle clip come before clickable, so the tap area is the full 24dp box
    // and the ripple is clipped to the Rose100 circle. The 14dp icon is centred inside it.
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(OKTheme.appCviColors.Rose100)
            .clickable(interactionSource = null, indication = ripple(), onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_navbar_close),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = OKTheme.appCviColors.Blue100
        )
    }
}
