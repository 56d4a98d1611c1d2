/*
 * Exposes a shared ObjectEncoder whose class initialization makes four b_2.v calls, each with
 * ComponentMarker.class and a new RegistrarEntry numbered 1 to 4 passed through
 * ChargerUtils.singletonMap.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class FourEntryRegistrar implements ObjectEncoder { public static final FourEntryRegistrar instance = new FourEntryRegistrar();
   static {
      // Executes once, after the instance field above has been assigned.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(4, zzah.zza)));
   }

   /**
    * Every call throws the value a_2.c produces from the first argument.
    */
   @Override public final void encode(Object _unusedArg0_, Object _unusedArg1_) {
      throw a_2.c(_unusedArg0_);
   }
}
