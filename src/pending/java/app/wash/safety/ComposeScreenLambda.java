package app.wash.safety;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.QRSectionKt;
import shape.dk.okbil.pages.frontpage.uicomponents.MicroOnboardingFlowIntroCardKt;
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingButtonsKt;

/**
 * One class restarts five composables sharing the same parameter shape; kind picks which one.
 */
public final class ComposeScreenLambda implements Function2 {
   // Selects which composable is recomposed.
   public final int kind;
   public final Function0 onPrimary;
   public final Function0 onSecondary;
   public final Modifier modifier;
   public final int defaults;
   public final int changed;

   public ComposeScreenLambda(Function0 onPrimary, Function0 onSecondary, Modifier modifier, int defaults, int changed, int kind) {
      this.kind = kind;
      this.onPrimary = onPrimary;
      this.onSecondary = onSecondary;
      this.modifier = modifier;
      this.defaults = defaults;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // Only kind 0 calls the composable directly with the force bit; other kinds pass the raw
      // flags and the int argument to a helper.
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            WashSafetyAcceptBox.AcceptBox(this.onPrimary, this.onSecondary, this.modifier, composer, this.defaults, updatedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)o;
            int intValue = (Integer)o1;
            // The helper gets defaults before changed; keep this order matched to its signature.
            return QRSectionKt.renderQRSection(this.onPrimary, this.onSecondary, this.modifier, this.defaults, this.changed, composer, intValue);
         }
         case 2: {
            Composer composer = (Composer)o;
            int intValue = (Integer)o1;
            return MicroOnboardingFlowIntroCardKt.renderMicroOnboardingFlowIntroCard(this.onPrimary, this.onSecondary, this.modifier, this.defaults, this.changed, composer, intValue);
         }
         case 3: {
            Composer composer = (Composer)o;
            int intValue = (Integer)o1;
            return MultipleChargingStationSelectionScreenKt.renderMultipleChargingStationSelectionScreen(this.onPrimary, this.onSecondary, this.modifier, this.defaults, this.changed, composer, intValue);
         }
         default: {
            Composer composer = (Composer)o;
            int intValue = (Integer)o1;
            return OnboardingButtonsKt.renderOnboardingButtons(this.onPrimary, this.onSecondary, this.modifier, this.defaults, this.changed, composer, intValue);
         }
      }
   }
}
