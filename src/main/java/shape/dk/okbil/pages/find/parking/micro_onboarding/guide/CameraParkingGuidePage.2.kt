package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 100dp gap; the ColumnScope receiver means it can only be called inside a Column.
 */
@Composable
fun ColumnScope.BottomSpacerContent() {
    Spacer(modifier = Modifier.height(100.dp))
}
