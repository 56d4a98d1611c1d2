/*
 * Restart lambda for two composables with the same parameter shape: two booleans, three callbacks
 * and a modifier. Kind 0 re-runs WashSafetyBottomSheet, and any other kind re-runs
 * ChargerFloatingActionChips, each from the captured fields with the force bit set.
 */
package app.wash.safety;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.evcharging.floatingchips.ChargerFloatingActionChipsKt;

public final class FlagsComposeLambda implements Function2 {
   // 0 recomposes the bottom sheet, anything else the floating action chips.
   public final int kind;
   public final boolean selected;
   public final boolean enabled;
   public final Function0 onClick;
   public final Function0 onDismiss;
   public final Function0 onConfirm;
   public final Modifier modifier;
   /**
    * Only the changed word is captured; no defaults mask is stored.
    */
   public final int changed;

   public FlagsComposeLambda(boolean selected, boolean enabled, Function0 onClick, Function0 onDismiss, Function0 onConfirm, Modifier modifier,
         int changed, int kind) {
      this.kind = kind;
      this.selected = selected;
      this.enabled = enabled;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            // ORing in 1 forces recomposition; e.g. a captured 0b1000 becomes 0b1001 before
            // updateChangedFlags.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // The trailing 0 marks no parameter as defaulted, so every captured value is used as
            // given; the chips branch passes the same.
            WashSafetyBottomSheetScreenKt.WashSafetyBottomSheet(
               this.selected, this.enabled, this.onClick, this.onDismiss, this.onConfirm, this.modifier, composer, updatedFlags, 0);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ChargerFloatingActionChipsKt.ChargerFloatingActionChips(
               this.selected, this.enabled, this.onClick, this.onDismiss, this.onConfirm, this.modifier, composer, updatedFlags, 0);
            return Unit.INSTANCE;
         }
      }
   }
}
