package app.pricechart;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import chart.bar.SimpleBarChartData;

import app.map3.AddCardScreenUpdate;

import kotlin.jvm.functions.Function3;

public abstract class PriceOverviewChartKt {
   public static final void PriceOverviewChart(SimpleBarChartData data, Modifier modifier, Composer composer, int changed) {
      // The group key must match the one passed to traceEventStart below.
      Composer restartComposer = composer.startRestartGroup(29189307);
      int dirty;
      // Bits 1-2 hold data's change state: 2 means same, 4 means different. Compare only when the
      // caller left it unknown (zero).
      if ((changed & 6) == 0) {
         boolean dataChanged;
         // Bit 8 set means data is compared by identity (changedInstance) instead of by equality
         // (changed).
         if ((changed & 8) == 0) {
            dataChanged = restartComposer.changed(data);
         } else {
            dataChanged = restartComposer.changedInstance(data);
         }

         dirty = (dataChanged ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Bits 4-5 hold the modifier's state the same way: 16 same, 32 different.
      if ((changed & 48) == 0) {
         int modifierBits;
         if (restartComposer.changed(modifier)) {
            modifierBits = 32;
         } else {
            modifierBits = 16;
         }

         dirty |= modifierBits;
      }

      // 19 masks the force bit plus the low bit of each parameter; 18 means both are unchanged and
      // nothing is forced, so the body can be skipped.
      if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(29189307, dirty, -1, "dk.brarono.evcharging.home.feature.charging_flow.chart.PriceOverviewChart (PriceOverviewChart.kt:26)");
         }

         // The modifier's bits move down to BoxWithConstraints' first slot (>> 3 & 14); 3072 marks
         // the content lambda static; default mask 6 uses defaults for the second and third
         // parameters.
         BoxWithConstraintsKt.BoxWithConstraints(modifier, null, false, (Function3)ComposableLambdaKt.rememberComposableLambda(1132589713, true, new PriceChartLambda(data, 0), restartComposer, 54), restartComposer, dirty >> 3 & 14 | 3072, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // Registers a restart with the same arguments and the caller's original flags.
         scope.updateScope(new AddCardScreenUpdate(data, modifier, changed, 2));
      }

   }
}
