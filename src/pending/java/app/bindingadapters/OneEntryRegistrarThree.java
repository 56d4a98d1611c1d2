package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import sa.Callback2;

/**
 * Registers key 1 under ComponentMarker once, when the class is first initialized.
 */
public final class OneEntryRegistrarThree implements Callback2 { public static final OneEntryRegistrarThree instance = new OneEntryRegistrarThree();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new CircleShadowHelper(1, zzah.DEFAULT)));
   }

   /**
    * Always throws what a_2.c returns; the second argument is ignored.
    */
   @Override public final void handle(Object _markerGroup_, Object _side_) {
      throw a_2.c(_markerGroup_);
   }
}
