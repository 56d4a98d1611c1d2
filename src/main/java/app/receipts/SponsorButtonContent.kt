package app.receipts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.common.shared.R as CommonSharedR

/** The label of the quick receipt sponsor card's button: the same invite text as the sponsor row. */
val SponsorButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(CommonSharedR.string.quick_receipt_invite_to_station))
}
