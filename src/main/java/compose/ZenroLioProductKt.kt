/*
 * Renders a product offer screen with accept and decline buttons. ZenroLioProductViewModelScreen
 * reads header and content state from a ZenroLioProductProvider and passes them, together with the
 * provider's yes and no handlers, to ZenroLioProductScreen. That screen always draws the header,
 * then hands the list state to AnimatedContent. A ZenroLioProductContent product layout appears
 * only when that state is a ZenroLioContent. The button callbacks pass down every layer unchanged,
 * so the provider receives each click directly.
 */
package compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.extensions.withKr
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.popover.DaldaTraHeaderState
import app.ui.components.greenButtonWithText
import app.zenrolio.ZenroLioContent
import app.zenrolio.ZenroLioProductData
import app.zenrolio.ZenroLioProductListState
import app.zenrolio.ZenroLioProductProvider
import card.popover.header.DaldaTraFrontPageHeader

/**
 * Draws a product as a column: optional image, name, price in kroner, optional description, and a
 * button row. When imageRes or descriptionRes is null, that element is skipped, but the spacers
 * around it remain.
 */
@Composable
fun ZenroLioProductContent(
    product: ZenroLioProductData,
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize gives the column the full available height. The weighted Box further down needs
    // that height to fill the space, which pins the button row to the bottom.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top gap is fixed, so the image or the name starts 32dp below wherever the caller
        // places this column.
        VSpacer(32.dp)

        // Optional reference image
        product.imageRes?.let { resId ->
            Image(
                painter = painterResource(id = resId),
                contentDescription = "Reference image",
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }

        // This 16dp gap sits above the name even when there is no image, giving 48dp of space
        // before the title.
        VSpacer(16.dp)

        // Title / Add-on Name
        Text(
            text = product.name,
            color = OkThemeAccess.colors.Navy100,
            style = OkThemeAccess.typography.headline
        )

        // Keeps the price close under the name, as a pair, before the larger 12dp gap to the
        // description.
        VSpacer(4.dp)

        // Price
        Text(
            text = product.price.withKr(),
            color = OkThemeAccess.colors.Navy100,
            style = OkThemeAccess.typography.body
        )

        // With no descriptionRes, only this 12dp gap separates the price from the flexible space
        // above the buttons.
        VSpacer(12.dp)

        // Description
        product.descriptionRes?.let { resId ->
            Text(
                text = stringResource(id = resId),
                color = OkThemeAccess.colors.Indigo100,
                style = OkThemeAccess.typography.caption
            )
        }

        // Push buttons to bottom using weight
        Box(modifier = Modifier.weight(1f))

        // Buttons row at bottom
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 60.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically


        ) {
            // Decline button
            Button(
                onClick = onNoClicked,
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp),
                shape = OkThemeAccess.shapes.Medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = OkThemeAccess.colors.Sand100,
                    contentColor = OkThemeAccess.colors.Navy100
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                ),
                // The shared lambda and its body take the function types of several arities, which
                // Kotlin's checked cast to a receiver lambda rejects (it reads arity 2): the text needs no
                // scope, so it is called as a plain content slot.
                content = { ContentComposables.content.invoke(currentComposer, 0) }
            )

            // Both buttons have weight 1f, so they share equally the row width left after this
            // 13dp gap. For example, a 300dp row gives each button 143.5dp.
            HSpacer(13.dp)

            // "Yes thanks" button
            greenButtonWithText(
                text = stringResource(id = R.string.yes_thanks),
                modifier = Modifier
                    .weight(1f),
                onClick = onYesClicked
            )
        }
    }
}

/**
 * Adds 24dp of horizontal padding around both the header and the animated product content, so
 * neither one sets its own side margins.
 */
@Composable
fun ZenroLioProductScreen(
    headerState: DaldaTraHeaderState,
    listState: ZenroLioProductListState,
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is drawn outside AnimatedContent, so it stays still while the content below
        // changes.
        DaldaTraFrontPageHeader(
            headerState,
            Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
        )

        // Add-on product content
        AnimatedContent(targetState = listState, label = "content") { state ->
            if (state is ZenroLioContent) {
                // Any list state other than ZenroLioContent draws nothing, so the transition
                // animates between an empty area and the product layout.
                ZenroLioProductContent(state.data, onYesClicked, onNoClicked)
            }
        }
    }
}

/**
 * Binds the provider's header and content state and its yes and no handlers to
 * ZenroLioProductScreen.
 */
@Composable
fun ZenroLioProductViewModelScreen(
    viewModel: ZenroLioProductProvider,
    modifier: Modifier = Modifier,
) {
    // The header flow is collected only while the lifecycle is at least STARTED, and each new
    // value recomposes this function.
    val headerState by viewModel.daldaTraHeaderStateFlow.collectAsStateWithLifecycle()
    // Unlike the header, the content state is read straight from contentState.value rather than
    // collected as a flow.
    val listState = viewModel.contentState.value

    // Method references send clicks straight to the provider, so the screen and content
    // composables hold no click logic of their own.
    ZenroLioProductScreen(
        headerState = headerState,
        listState = listState,
        onYesClicked = viewModel::onYesClicked,
        onNoClicked = viewModel::onNoClicked,
        modifier = modifier
    )
}
