/*
 * Provides a shared ObjectEncoder instance; class initialization makes five b_2.v calls, each on
 * ChargerUtils.singletonMap given ComponentMarker.class and a fresh RegistrarEntry numbered 1
 * through 5 with zzah.zza.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class FiveEntryRegistrarTwo implements ObjectEncoder { public static final FiveEntryRegistrarTwo instance = new FiveEntryRegistrarTwo();
   static {
      // Executes once per class initialization, after the instance field above has been set.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(4, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(5, zzah.zza)));
   }

   /**
    * Every call ends by throwing the value a_2.c builds from the first argument.
    */
   @Override public final void encode(Object _holder_, Object _pos_) {
      throw a_2.c(_holder_);
   }
}
