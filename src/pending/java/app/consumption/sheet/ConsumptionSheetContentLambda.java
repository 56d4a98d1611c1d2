/*
 * Captures the arguments of one of two ConsumptionSheetContent composables so Compose can rerun it
 * on recomposition. The constructor chosen fixes kind and fills the untyped model and auxiliary
 * fields. invoke casts those fields back to the types that constructor stored and passes them on
 * with a forced, updated change mask.
 */
package app.consumption.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.consumption.action.SheetState2;

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant;
import dk.brarono.consumption_overview_domain.VisualisationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback shared by two sheet composables; kind selects the one that is called again.
public final class ConsumptionSheetContentLambda implements Function2 {
   /**
    * 0 selects visualizationAndElementTableLayout and is set by the SheetState2 constructor; 1
    * selects chartContent and is set by the VisualisationData constructor.
    */
   public final int kind;
   public final Function1 $onAction;
   /**
    * Holds a SheetState2 when kind is 0 and a VisualisationData when kind is 1; auxiliary likewise
    * holds the close-popup callback or the sheet variant.
    */
   public final Object model;
   public final Object auxiliary;
   public final long labelColor;
   public final long measurementColor;
   public final int $$changed;

   public ConsumptionSheetContentLambda(SheetState2 state, Function1 onAction, long labelColor, long measurementColor, Function1 onClosePopup, int $changed) {
      this.kind = 0;
      this.model = state;
      this.$onAction = onAction;
      this.labelColor = labelColor;
      this.measurementColor = measurementColor;
      this.auxiliary = onClosePopup;
      this.$$changed = $changed;
   }

   public ConsumptionSheetContentLambda(long labelColor, long measurementColor, VisualisationData data, BrareRixSheetVariant brareRixSheetVariant, Function1 onAction, int $changed) {
      this.kind = 1;
      this.labelColor = labelColor;
      this.measurementColor = measurementColor;
      this.model = data;
      this.auxiliary = brareRixSheetVariant;
      this.$onAction = onAction;
      this.$$changed = $changed;
   }

   /**
    * The boxed change argument is unboxed only, so a null throws, and its value is then
    * overwritten by the recomputed flags.
    */
   public Object invoke(Object p1, Object n) {
      int kind = this.kind;
      final Composer composer = (Composer)p1;
      ((Integer)n).intValue();
      switch (kind) {
         // Only kind 1 reaches here, since the constructors set only 0 or 1; the casts depend on
         // that pairing of kind with field types.
         default: {
            n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            ConsumptionSheetContent.chartContent(this.labelColor, this.measurementColor, (VisualisationData)this.model, (BrareRixSheetVariant)this.auxiliary, this.$onAction, composer, (int)n);
            return Unit.INSTANCE;
         }
         case 0: {
            n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            ConsumptionSheetContent.visualizationAndElementTableLayout((SheetState2)this.model, this.$onAction, this.labelColor, this.measurementColor, (Function1)this.auxiliary, composer, (int)n);
            return Unit.INSTANCE;
         }
      }
   }
}
