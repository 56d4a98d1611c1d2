package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * The static block runs after the instance is created. It registers keys 1 to 7 in ascending
 * order, each as its own single-entry map under ComponentMarker.
 */
public final class SevenEntryRegistrar implements Callback2 { public static final SevenEntryRegistrar instance = new SevenEntryRegistrar();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(2, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(3, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(4, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(5, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(6, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(7, zzah.DEFAULT)));
   }

   /**
    * Always throws what a_2.c returns for the first argument; the second argument is never read.
    */
   @Override public final void handle(Object _markerEntries_, Object _candidateFragment_) {
      throw a_2.c(_markerEntries_);
   }
}
