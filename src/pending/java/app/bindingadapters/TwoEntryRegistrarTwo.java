package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Registers keys 1 and 2, each in its own single-entry ComponentMarker map, once at class
 * initialization.
 */
public final class TwoEntryRegistrarTwo implements Callback2 { public static final TwoEntryRegistrarTwo instance = new TwoEntryRegistrarTwo();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(2, zzah.DEFAULT)));
   }

   /**
    * Always throws; the second argument is ignored.
    */
   @Override public final void handle(Object _map_, Object _scratch_) {
      throw a_2.c(_map_);
   }
}
