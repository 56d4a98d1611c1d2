/*
 * Function1 that passes its argument, together with the captured AnimationSearch, to one of eight
 * static AnimationSearch methods picked by the selector. Every selector except 0 casts the
 * argument to the type that method takes.
 */
package ui.animation2;

import androidx.compose.animation.core.DecayAnimation;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.AnimationSearch;

import kotlin.jvm.functions.Function1;

public final class AnimationSearchFunction implements Function1 {
   public final int selector;
   public final AnimationSearch search;

   public AnimationSearchFunction(AnimationSearch search, int selector) {
      this.selector = selector;
      this.search = search;
   }

   @Override
   public final Object invoke(Object it) {
      Object result;
      // An argument of the wrong type for the selector fails with ClassCastException before the
      // call; selector 0 passes it on uncast.
      switch (this.selector) {
         case 0:
            result = AnimationSearch.i(this.search, it);
            return result;
         case 1:
            result = AnimationSearch.c(this.search, (TargetBasedAnimation) it);
            return result;
         case 2:
            result = AnimationSearch.g(this.search, (DecayAnimation) it);
            return result;
         case 3:
            result = AnimationSearch.b(this.search, (Transition) it);
            return result;
         // Selectors 3, 4 and 5 all take a Transition but reach three different methods.
         case 4:
            result = AnimationSearch.d(this.search, (Transition) it);
            return result;
         case 5:
            result = AnimationSearch.a(this.search, (Transition) it);
            return result;
         case 6:
            result = AnimationSearch.h(this.search, (AnimationSearch.AnimateXAsStateSearchInfo) it);
            return result;
         // Selector 7 and any other value outside 0 to 6 end up here.
         default:
            result = AnimationSearch.f(this.search, (AnimationSearch.InfiniteTransitionSearchInfo) it);
            return result;
      }
   }
}
