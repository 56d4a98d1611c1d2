package app.filter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dranovan.frontpage.DankortFrontPage
import app.dranovan.frontpage.DranoVanHeaderFrontPage
import app.dranovan.frontpage.VisaMasterCardFrontPage
import app.payment.cardtype.Dankort
import app.payment.cardtype.DranoVanHeader
import app.payment.cardtype.VisaMasterCard
import app.theme.OKThemeLocals
import app.ui.common.VSpacer

/**
 * The card type picker's sheet content: header, 19 dp gap, the Dankort row, 8 dp gap, the
 * Visa/Mastercard row and 62 dp at the bottom, in a full-width column. A variant of 0 is the
 * front page's picker (front-page rows on the theme colors' background). Any other value builds it
 * from the card-type components on appCviColors' background, with the header 8 dp in from the
 * sides and 18 dp from the top.
 */
@Composable
fun DranoVanContent(
    onClickClose: () -> Unit,
    onClickDankort: () -> Unit,
    onClickVisaMasterCard: () -> Unit,
    variant: Int,
) {
    if (variant == 0) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(OKThemeLocals.colors.current.themeColors.background)
        ) {
            DranoVanHeaderFrontPage(Modifier, onClickClose)
            VSpacer(19.dp)
            DankortFrontPage(Modifier.padding(horizontal = 16.dp), onClickDankort)
            VSpacer(8.dp)
            VisaMasterCardFrontPage(Modifier.padding(horizontal = 16.dp), onClickVisaMasterCard)
            VSpacer(62.dp)
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(OKThemeLocals.appCviColors.current.background)
        ) {
            DranoVanHeader(Modifier.padding(start = 8.dp, top = 18.dp, end = 8.dp), onClickClose)
            VSpacer(19.dp)
            Dankort(Modifier.padding(horizontal = 16.dp), onClickDankort)
            VSpacer(8.dp)
            VisaMasterCard(Modifier.padding(horizontal = 16.dp), onClickVisaMasterCard)
            VSpacer(62.dp)
        }
    }
}
