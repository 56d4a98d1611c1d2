/*
 * Restart lambda for a ComposeBottomSheetDialogFragment: when Compose re-invokes it with a
 * composer, it calls back into the same fragment's ComposeContent or ComposeHeader with the
 * captured modifier.
 */
package app.outoforder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.ComposeBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
   // 0 recomposes the sheet content, anything else the header.
   public final int kind;
   public final ComposeBottomSheetDialogFragment component;
   public final Modifier modifier;
   public final int changedFlags;

   public ComposeLambda(ComposeBottomSheetDialogFragment component, Modifier modifier, int changedFlags, int kind) {
      this.kind = kind;
      this.component = component;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int kind = this.kind;
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // Any kind other than 0 falls to the header branch, so the value is not range-checked.
      switch (kind) {
         case 0: {
            // Setting bit 1 forces the restarted call to recompose; e.g. a captured word of 0b110
            // becomes 0b111 before updateChangedFlags adjusts it.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            this.component.ComposeContent(this.modifier, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            this.component.ComposeHeader(this.modifier, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
