package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Registers keys 1 to 3, each in a separate ComponentMarker map, once when the class initializes.
 */
public final class ThreeEntryRegistrarTwo implements Callback2 { public static final ThreeEntryRegistrarTwo instance = new ThreeEntryRegistrarTwo();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(2, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(3, zzah.DEFAULT)));
   }

   /**
    * Always throws; only the first argument reaches a_2.c.
    */
   @Override public final void handle(Object _done_, Object _error_) {
      throw a_2.c(_done_);
   }
}
