/*
 * Function1 that passes its argument, together with the captured Transition and
 * PreviewAnimationClock, to one of two static PreviewAnimationClock methods chosen by the
 * selector.
 */
package ui.animation2;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;

import kotlin.jvm.functions.Function1;

public final class ClockTransitionFunction implements Function1 {
   public final int selector;
   public final Transition transition;
   public final PreviewAnimationClock clock;

   public ClockTransitionFunction(Transition transition, PreviewAnimationClock clock, int selector) {
      this.selector = selector;
      this.transition = transition;
      this.clock = clock;
   }

   @Override
   public final Object invoke(Object it) {
      Object result;
      switch (this.selector) {
         case 0:
            result = PreviewAnimationClock.b(this.transition, this.clock, it);
            return result;
         // Any nonzero selector, negative ones included, takes this branch.
         default:
            result = PreviewAnimationClock.c(this.transition, this.clock, it);
            return result;
      }
   }
}
