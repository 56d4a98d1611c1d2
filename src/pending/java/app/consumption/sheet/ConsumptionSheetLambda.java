/*
 * Captures the state, action callback and layout helper for one of four composables that share
 * that signature, so Compose can rerun it on recomposition. The kind passed in by the caller picks
 * the target in invoke. Each branch forces recomposition by OR-ing bit 1 into the stored flags
 * before updating them.
 */
package app.consumption.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.consumption.action.BrareRixState;
import app.consumption.content.ConsumptionContent;
import app.consumption.navigation.WrapLayoutHelper;

import com.google.android.gms.internal.mlkit_vision_barcode.ac_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback shared by several sheet composables; kind selects the one that is called again.
public final class ConsumptionSheetLambda implements Function2 {
   /**
    * 0, 1 and 2 select ac_2.b, ac_2.a and ac_2.c; any other value, negative or 3 and above, falls
    * through to ConsumptionContent.Content.
    */
   public final int kind;
   public final BrareRixState $state;
   public final Function1 $onAction;
   public final WrapLayoutHelper $wrapLayoutHelper;
   public final int $$changed;

   public ConsumptionSheetLambda(final BrareRixState state, final Function1 onAction, final WrapLayoutHelper wrapLayoutHelper, final int changed, final int kind) {
      this.kind = kind;
      this.$state = state;
      this.$onAction = onAction;
      this.$wrapLayoutHelper = wrapLayoutHelper;
      this.$$changed = changed;
   }

   /**
    * The boxed change argument is unboxed only, so a null throws, and its value is discarded.
    */
   public Object invoke(Object p1, Object n) {
      int kind = this.kind;
      final Composer composer = (Composer)p1;
      ((Integer)n).intValue();
      switch (kind) {
         case 0: {
            n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            ac_2.b(this.$state, this.$onAction, this.$wrapLayoutHelper, composer, (int)n);
            return Unit.INSTANCE;
         }
         case 1: {
            n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            ac_2.a(this.$state, this.$onAction, this.$wrapLayoutHelper, composer, (int)n);
            return Unit.INSTANCE;
         }
         case 2: {
            n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            ac_2.c(this.$state, this.$onAction, this.$wrapLayoutHelper, composer, (int)n);
            return Unit.INSTANCE;
         }
         default: {
            n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            ConsumptionContent.Content(this.$state, this.$onAction, this.$wrapLayoutHelper, composer, (int)n);
            return Unit.INSTANCE;
         }
      }
   }
}
