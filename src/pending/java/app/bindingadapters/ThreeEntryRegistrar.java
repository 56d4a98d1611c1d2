package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Class initialization registers keys 1 to 3, each in its own single-entry map keyed by
 * ComponentMarker.
 */
public final class ThreeEntryRegistrar implements Callback2 { public static final ThreeEntryRegistrar instance = new ThreeEntryRegistrar();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(2, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(3, zzah.DEFAULT)));
   }

   /**
    * Never returns normally; it throws whatever a_2.c builds from the first argument.
    */
   @Override public final void handle(Object _ignored_, Object _decodeCapabilitiesList_) {
      throw a_2.c(_ignored_);
   }
}
