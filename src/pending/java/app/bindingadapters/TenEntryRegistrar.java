package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Initialization registers keys 1 to 10 in ascending order. Each key goes in a separate
 * single-entry map, all under the same ComponentMarker key.
 */
public final class TenEntryRegistrar implements Callback2 { public static final TenEntryRegistrar instance = new TenEntryRegistrar();
   static {
      // Each call gets a new CircleShadowHelper; no instance is shared between keys.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(2, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(3, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(4, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(5, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(6, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(7, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(8, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(9, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(10, zzah.DEFAULT)));
   }

   /**
    * Always throws the result of a_2.c; the second argument is unused.
    */
   @Override public final void handle(Object _ignored_, Object _duration_) {
      throw a_2.c(_ignored_);
   }
}
