package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.profile.banner.UserBannerCard
import app.settings.ui.UserDisplayInformationCard
import dk.brarono.okdevicekit.entities.User
import dk.brarono.profile.user.ui.UserBannerType

/** The settings' user section without a user: the log-in banner; a tap starts the log-in. */
@Composable
fun LoggedOutUserRow(modifier: Modifier, onClick: () -> Unit) {
    UserBannerCard(type = UserBannerType.Login, onClick = onClick, modifier = modifier)
}

/** The settings' user section with a user: the user's name and e-mail card; a tap opens the account. */
@Composable
fun LoggedInUserRow(modifier: Modifier, user: User, onClick: () -> Unit) {
    Box(modifier = modifier.clickable(onClick = onClick)) {
        UserDisplayInformationCard(userName = user.name, mail = user.email)
    }
}
