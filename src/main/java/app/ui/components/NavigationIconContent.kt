package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dk.brarono.okbilistkit.R

/**
 * The top bars' navigation icon, the back arrow, as the body of SecondaryComposableLambdas'
 * navigationIcon.
 */
object NavigationIconContent {
    val body: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.icon_navbar_back), contentDescription = null)
    }
}
