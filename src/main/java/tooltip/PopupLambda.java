/*
 * Captures every argument of a TooltipHost.Tooltip call, including two change-flag words, so
 * Compose can rerun the call when its recompose scope is invalidated. invoke replays the stored
 * arguments with refreshed flags and ignores the change value it is handed.
 */
package tooltip;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition callback that calls the tooltip again with updated change flags.
public final class PopupLambda implements Function2 {
   public final boolean $enabled;
   public final Function3 $content;
   public final Modifier $modifier;
   public final TooltipStyle $style;
   public final EdgePosition $horizontalPosition;
   public final EdgePosition $verticalPosition;
   public final EnterTransition $enterTransition;
   public final ExitTransition $exitTransition;
   public final float $arrowOffset;
   public final Function0 $onDismiss;
   public final PopupProperties $popupProperties;
   public final Function3 $popupContent;
   /**
    * Tooltip takes more parameters than one flag word can describe, so the change flags are split
    * across this word and the next.
    */
   public final int $$changed;
   public final int $$changed1;

   public PopupLambda(boolean enabled, Function3 content, Modifier modifier, TooltipStyle style, EdgePosition horizontalPosition, EdgePosition verticalPosition, EnterTransition enterTransition, ExitTransition exitTransition, float arrowOffset, Function0 onDismiss, PopupProperties popupProperties, Function3 popupContent, int changed, int changed1) {
      this.$enabled = enabled;
      this.$content = content;
      this.$modifier = modifier;
      this.$style = style;
      this.$horizontalPosition = horizontalPosition;
      this.$verticalPosition = verticalPosition;
      this.$enterTransition = enterTransition;
      this.$exitTransition = exitTransition;
      this.$arrowOffset = arrowOffset;
      this.$onDismiss = onDismiss;
      this.$popupProperties = popupProperties;
      this.$popupContent = popupContent;
      this.$$changed = changed;
      this.$$changed1 = changed1;
   }

   public Object invoke(Object $composer, Object $changed) {
      // getClass on the boxed change argument throws if it is null; otherwise its value is
      // discarded.
      Composer composer = (Composer)$composer;
      ((Integer)$changed).getClass();
      // Bit 1 marks the rerun as forced so Tooltip does not skip it.
      int changedFlags = this.$$changed | 1;
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
      // The second flag word gets no force bit; only the first word carries it.
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
      // The trailing 0 leaves every default-parameter bit clear, so all stored arguments are used
      // exactly as given.
      TooltipHost.Tooltip(this.$enabled, this.$content, this.$modifier, this.$style, this.$horizontalPosition, this.$verticalPosition, this.$enterTransition, this.$exitTransition, this.$arrowOffset, this.$onDismiss, this.$popupProperties, this.$popupContent, composer, updatedFlags, updatedFlags1, 0);
      return Unit.INSTANCE;
   }
}
