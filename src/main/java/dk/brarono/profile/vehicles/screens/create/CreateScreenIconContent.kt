package dk.brarono.profile.vehicles.screens.create

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R

/**
 * Composable body of the create-vehicle navigation icon's AnimatedContent: draws the close or back
 * painter it is given, described as "back".
 */
class CreateScreenIconContent : (AnimatedContentScope, Painter, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, painter: Painter, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Icon(painter, contentDescription = stringResource(R.string.back))
        }
        // The Compose compiler makes the body's group and skipping again.
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
