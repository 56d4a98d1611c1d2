/*
 * Computes the amount still available as total minus used, minus a fixed margin and the pending
 * float, floored at zero. For example, 100 - 30 - 5 - 10.5 gives 54.5, while 10 - 8 - 5 - 0 gives
 * -3 and returns 0.
 */
package app.wash.safety;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class RemainingAmountProvider implements Function0 {
   public final float margin;
   public final MutableIntState total;
   public final MutableIntState used;
   public final MutableFloatState pending;

   public RemainingAmountProvider(float margin, MutableIntState total, MutableIntState used, MutableFloatState pending) {
      this.margin = margin;
      this.total = total;
      this.used = used;
      this.pending = pending;
   }

   @Override
   public final Object invoke() {
      float remaining = this.total.getIntValue() - this.used.getIntValue() - this.margin - this.pending.getFloatValue();
      return remaining < 0.0F ? 0.0F : remaining;
   }
}
