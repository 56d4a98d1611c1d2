package app.compose.lambdas3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R

/**
 * Body of the home app switch screen: the title and one button that opens the home app when it
 * is installed, else its Play Store page at [playStoreLink].
 */
@Composable
fun HomeAppSwitchContent(
    viewModel: HomeAppSwitchViewModel,
    playStoreLink: String,
    context: Context
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.app_switch_follow_electricity_prices_title),
            style = MaterialTheme.typography.h6
        )
        Button(
            onClick = {
                val appSwitch = viewModel.appSwitchInterface
                if (appSwitch.isHomeAppInstalled()) {
                    appSwitch.openHomeApp()
                } else {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        ) {
            Text(text = stringResource(R.string.profile_overview_app_switch))
        }
    }
}
