/*
 * Draws the 14 dp gray close icon, labelled with the delete string, as a body that is called with
 * a Composer and change flags instead of as a @Composable function. invoke wraps the Image in a
 * composable lambda and runs that lambda with the composer and flags it was handed.
 */
package dk.brarono.profile.vehicles.screens.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class CloseIconContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Image(
                painterResource(dk.ok.android.obrono.R.drawable.ic_close_gray),
                stringResource(dk.brarono.okbilistkit.R.string.delete),
                Modifier.size(14.dp),
            )
        }
        // The Compose compiler makes the body's group and skipping again.
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
