/*
 * Restart lambda for two screens whose captures differ in type, so the constructor chosen sets the
 * kind. The state-based constructor gives kind 0 and re-runs WashSafetyInfoScreen; the
 * String-based one gives kind 1 and re-runs CameraParkingConfirmationInfo. The shared fields are
 * typed Object and cast back in invoke according to the kind, which is why each constructor fixes
 * its own kind instead of taking one.
 */
package app.wash.safety;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.carwash.ContentState;
import app.popover.DaldaTraHeaderState;

import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmationInfoKt;

public final class ParkingConfirmLambda implements Function2 {
   // 0 recomposes the info screen, anything else the parking confirmation.
   public final int kind;
   /**
    * Holds a DaldaTraHeaderState for kind 0 or a String for kind 1; content follows the same
    * split.
    */
   public final Object header;
   public final Object content;
   /**
    * A Function0 action for kind 0, a third String for kind 1.
    */
   public final Object extra;
   public final int value;
   public final Modifier modifier;
   public final Function0 onClick;
   public final int changed;
   public final int defaults;

   /**
    * Parameter order follows CameraParkingConfirmationInfo, value before modifier, and always sets
    * kind 1.
    */
   public ParkingConfirmLambda(String header, String content, String extra, int value, Modifier modifier, Function0 onClick, int changed, int defaults) {
      this.kind = 1;
      this.header = header;
      this.content = content;
      this.extra = extra;
      this.value = value;
      this.modifier = modifier;
      this.onClick = onClick;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.kind) {
         case 0: {
            DaldaTraHeaderState headerState = (DaldaTraHeaderState)this.header;
            ContentState contentState = (ContentState)this.content;
            Function0 action = (Function0)this.extra;
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // WashSafetyInfoScreen takes the modifier before value and puts the onClick callback
            // ahead of the extra action.
            WashSafetyInfoScreenKtKt.WashSafetyInfoScreen(
               headerState,
               contentState,
               this.modifier,
               this.value,
               this.onClick,
               action,
               composer,
               updatedFlags,
               this.defaults
            );
            return Unit.INSTANCE;
         }
         default: {
            String headerText = (String)this.header;
            String contentText = (String)this.content;
            String extraText = (String)this.extra;
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            // Restarts the camera parking confirmation as kind 0 restarts its screen.
            ParkingConfirmationInfoKt.CameraParkingConfirmationInfo(
               headerText,
               contentText,
               extraText,
               this.value,
               this.modifier,
               this.onClick,
               composer,
               RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
               this.defaults
            );
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Follows WashSafetyInfoScreen's order, modifier before value and the extra action after
    * onClick, and always sets kind 0.
    */
   public ParkingConfirmLambda(DaldaTraHeaderState header, ContentState content, Modifier modifier, int value, Function0 onClick, Function0 extra, int changed, int defaults) {
      this.kind = 0;
      this.header = header;
      this.content = content;
      this.modifier = modifier;
      this.value = value;
      this.onClick = onClick;
      this.extra = extra;
      this.changed = changed;
      this.defaults = defaults;
   }
}
