package app.calsalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.ComposableContentLambda;
import app.providers.ProviderFactory;

import dk.ok.android.obrono.R;
import dk.brarono.microonboarding.finished.FinishedScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Finished screen that shows a success message. */
public abstract class CarOnboardingSuccessScreenKt {
  /**
   * Compose method for displaying success screen.
   *
   * @param modifier The modifier to be applied to the content.
   * @param onClose Callback for when sheet is closed.
   */
  public static final void CarOnboardingSuccessScreen(
      Modifier modifier, Function0<Unit> onClose, Composer composer, int changed) {
    int i;
    Composer restartComposer = composer.startRestartGroup(-1052535040);
    // Bits in mask 6 describe modifier: 4 if it changed, 2 if not, unless the caller already set
    // them.
    int helperGroupKey = (changed & 6) == 0 ? (restartComposer.changed(modifier) ? 4 : 2) | changed : changed;
    // Bits in mask 0x30 describe onClose: 32 if it changed, 16 if not.
    if ((changed & 0x30) == 0) {
      if (restartComposer.changedInstance(onClose)) {
        i = 32;
      } else {
        i = 16;
      }
      helperGroupKey |= i;
    }
    // The body may skip only when both arguments are unchanged: 2 | 16 = 18, and bit 0 is clear.
    if (restartComposer.shouldExecute((helperGroupKey & 0x13) != 18, helperGroupKey & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -1052535040,
            helperGroupKey,
            -1,
            "shape.dk.okbil.car.CarOnboardingSuccessScreen (CarOnboardingSuccessScreen.kt:14)");
      }
      String stringResource = StringResources_androidKt.stringResource(R.string.car_onboarding_success_title, restartComposer, 6);
      String stringResource2 = StringResources_androidKt.stringResource(R.string.car_onboarding_success_description, restartComposer, 6);
      String stringResource3 = StringResources_androidKt.stringResource(dk.brarono.okdevicekit.R.string.close, restartComposer, 6);
      // The callback is created once and kept across recompositions, so the same instance is
      // passed each time.
      Object function0 = restartComposer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      if (function0 == companion.getEmpty()) {
        function0 = new ProviderFactory(1);
        restartComposer.updateRememberedValue(function0);
      }
      // The flag shifts move onClose's bits to the fourth slot and modifier's to the sixth; 704
      // sets bits 6, 7 and 9, matching the three null arguments.
      FinishedScreenKt.showFinishedScreen(
          stringResource,
          stringResource2,
          stringResource3,
          onClose,
          (Function0) function0,
          modifier,
          null,
          null,
          false,
          null,
          restartComposer,
          helperGroupKey << 6 & 0x1c00 | 0x6006000 | helperGroupKey << 15 & 0x70000,
          704);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      restartComposer.skipToGroupEnd();
    }
    ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
    if (endRestartGroup != null) {
      // The restart lambda receives the caller's original changed value, not the computed one.
      endRestartGroup.updateScope(new ComposableContentLambda(modifier, onClose, changed, 26));
    }
  }
}
