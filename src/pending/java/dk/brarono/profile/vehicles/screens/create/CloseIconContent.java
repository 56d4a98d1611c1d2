package dk.brarono.profile.vehicles.screens.create;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws a 14 dp close icon, with the delete string as its content
 * description.
 */
public final class CloseIconContent implements Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key equals the key closeIconLambda is registered under in
                // SearchComposables, so the two must change together.
                ComposerKt.traceEventStart(-1661107280, intValue, -1,
                        "dk.brarono.profile.vehicles.screens.create.ComposableSingletons$SearchLicensePlateScreenKt.lambda$-1661107280.<anonymous> (SearchLicensePlateScreen.kt:145)");
            }
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14));
            ImageKt.Image(PainterResources_androidKt.painterResource(dk.ok.android.obrono.R.drawable.ic_close_gray,
                    composer, 0),
                    StringResources_androidKt.stringResource(dk.brarono.okbilistkit.R.string.delete, composer, 0),
                    modifier, null, null, 0.0F, null, composer, 384, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the group as it was, so the icon is not drawn again on this pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
