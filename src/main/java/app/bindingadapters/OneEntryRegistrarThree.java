/*
 * Provides a shared ObjectEncoder; its class initialization makes a single b_2.v call with
 * ComponentMarker.class and a fresh RegistrarEntry numbered 1 and zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class OneEntryRegistrarThree implements ObjectEncoder { public static final OneEntryRegistrarThree instance = new OneEntryRegistrarThree();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
   }

   /**
    * Each call throws the value a_2.c creates from the first argument, so encoding never
    * completes.
    */
   @Override public final void encode(Object _markerGroup_, Object _side_) {
      throw a_2.c(_markerGroup_);
   }
}
