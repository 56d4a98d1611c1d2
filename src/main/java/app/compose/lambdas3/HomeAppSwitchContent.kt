package app.compose.lambdas3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.banner.AppSwitchContent

/**
 * Body of the home app switch screen: the app switch card ("Følg elpriserne"), whose tap opens the
 * home app when it is installed, else its Play Store page at [playStoreLink]; its text offers to
 * switch to the installed app or to try it.
 */
@Composable
fun HomeAppSwitchContent(
    viewModel: HomeAppSwitchViewModel,
    playStoreLink: String,
    context: Context
) {
    val appSwitch = viewModel.appSwitchInterface
    AppSwitchContent(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        onClick = {
            if (appSwitch.isHomeAppInstalled()) {
                appSwitch.openHomeApp()
            } else {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        },
        isChangeToOk = appSwitch.isHomeAppInstalled(),
    )
}
