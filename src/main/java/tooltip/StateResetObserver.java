/*
 * Remember observer that, when its composition entry is forgotten or abandoned, sets the shared
 * popup state to 3 through TooltipBase.setPopupState; being remembered does nothing.
 */
package tooltip;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RememberObserver;

public final class StateResetObserver implements RememberObserver {
   public final MutableState state;

   public StateResetObserver(MutableState state) {
      this.state = state;
   }

   public void onRemembered() {
   }

   public void onForgotten() {
      TooltipBase.setPopupState(this.state, 3);
   }

   public void onAbandoned() {
      TooltipBase.setPopupState(this.state, 3);
   }
}
