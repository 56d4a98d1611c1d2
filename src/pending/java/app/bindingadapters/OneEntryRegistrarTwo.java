package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Registers key 1 under ComponentMarker once, when the class first initializes.
 */
public final class OneEntryRegistrarTwo implements Callback2 { public static final OneEntryRegistrarTwo instance = new OneEntryRegistrarTwo();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
   }

   /**
    * Always throws; the second argument is never read.
    */
   @Override public final void handle(Object _selectedIndex_, Object _error_) {
      throw a_2.c(_selectedIndex_);
   }
}
