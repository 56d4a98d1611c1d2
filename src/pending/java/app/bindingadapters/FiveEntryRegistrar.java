package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Registers keys 1 to 5 in ascending order, each as a separate single-entry map under
 * ComponentMarker. This runs once, on first use of the class.
 */
public final class FiveEntryRegistrar implements Callback2 { public static final FiveEntryRegistrar instance = new FiveEntryRegistrar();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(2, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(3, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(4, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(5, zzah.DEFAULT)));
   }

   /**
    * Always throws what a_2.c returns; the second argument is ignored.
    */
   @Override public final void handle(Object _listToDecode_, Object _outBitmap_) {
      throw a_2.c(_listToDecode_);
   }
}
