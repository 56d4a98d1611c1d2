package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Registers keys 1 to 5, one single-entry ComponentMarker map per call, when the class is first
 * initialized.
 */
public final class FiveEntryRegistrarTwo implements Callback2 { public static final FiveEntryRegistrarTwo instance = new FiveEntryRegistrarTwo();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(2, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(3, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(4, zzah.DEFAULT)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(5, zzah.DEFAULT)));
   }

   /**
    * Never completes normally; only the first argument is passed on.
    */
   @Override public final void handle(Object _holder_, Object _pos_) {
      throw a_2.c(_holder_);
   }
}
