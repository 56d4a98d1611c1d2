/*
 * Restart lambda shared by five unrelated composables that each take two callbacks and a modifier.
 * The stored kind picks which one Compose re-runs when it invokes this with a composer. Each
 * branch rebuilds the call from the captured fields, so the same two int fields carry different
 * meanings per kind. Kinds 4 and up all reach the default branch, the permission buttons.
 */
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

public final class ComposeScreenLambda implements Function2 {
   // Selects which composable is recomposed.
   public final int kind;
   public final Function0 onPrimary;
   public final Function0 onSecondary;
   public final Modifier modifier;
   public final int defaults;
   /**
    * For kinds 1-4 this holds the defaults mask and is passed through untouched; only kind 0 ORs
    * the force bit into it.
    */
   public final int changed;

   /**
    * Argument order matches the field order, which is why the fourth and fifth ints mean different
    * things per kind.
    */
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
      // Every kind re-runs its composable with the force bit. Kind 0 (AcceptBox, no defaults)
      // captures its button text fourth and the changed word fifth; kinds 1-4 capture the changed
      // word fourth and the defaults mask fifth, as their restart helpers took them.
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // Kind 0 passes the defaults field as a plain argument ahead of the composer.
            WashSafetyAcceptBoxKt.AcceptBox(this.onPrimary, this.onSecondary, this.modifier, this.defaults, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            // Here the force bit goes into the defaults field, which holds the changed word; e.g.
            // a stored 0b100 is passed as 0b101 through updateChangedFlags, and the changed field
            // follows unchanged as the defaults mask.
            QRSectionKt.QRSection(this.onPrimary, this.onSecondary, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1), this.changed);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            MicroOnboardingFlowIntroCardKt.MicroOnboardingFlowIntroCard(this.onPrimary, this.onSecondary, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1), this.changed);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            MultipleChargingStationSelectionScreenKt.ScannerSection(this.onPrimary, this.onSecondary, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1), this.changed);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            OnboardingButtonsKt.OnboardingAllowOrDenyPermissionButtons(this.onPrimary, this.onSecondary, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1), this.changed);
            return Unit.INSTANCE;
         }
      }
   }
}
