/*
 * Captures the arguments of a TooltipContainer.Container call so Compose can rerun that call when
 * its recompose scope is invalidated. On rerun it passes the stored arguments and a fresh change
 * mask.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback that calls the container again with updated change flags.
public final class PopupContentLambda implements Function2 {
   public final Modifier $modifier;
   public final float $tipWidth;
   public final EdgePosition $edgePosition;
   public final Function2 $content;
   public final Function2 $popupContent;
   public final int $$changed;
   public final TooltipContainer container;

   public PopupContentLambda(TooltipContainer container, Modifier modifier, float tipWidth, EdgePosition edgePosition, Function2 content, Function2 popupContent, int changed) {
      this.container = container;
      this.$modifier = modifier;
      this.$tipWidth = tipWidth;
      this.$edgePosition = edgePosition;
      this.$content = content;
      this.$popupContent = popupContent;
      this.$$changed = changed;
   }

   /**
    * The incoming change argument is only unboxed, so a null throws, and its value is ignored in
    * favour of the flags captured at construction.
    */
   public Object invoke(Object $composer, Object $changed) {
      Composer composer = (Composer)$composer;
      ((Integer)$changed).intValue();
      // OR-ing in bit 1 forces the call to run instead of being skipped; updateChangedFlags then
      // turns the saved flags into ones valid for this new pass.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      this.container.Container(this.$modifier, this.$tipWidth, this.$edgePosition, this.$content, this.$popupContent, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
