/*
 * Exposes a shared ObjectEncoder whose class initialization makes three b_2.v calls, each with
 * ComponentMarker.class and a new RegistrarEntry numbered 1 to 3 passed through
 * ChargerUtils.singletonMap.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class ThreeEntryRegistrar implements ObjectEncoder { public static final ThreeEntryRegistrar instance = new ThreeEntryRegistrar();
   static {
      // Runs once, after the instance field above has been assigned.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
   }

   /**
    * Every call throws the value a_2.c builds from the first argument.
    */
   @Override public final void encode(Object _ignored_, Object _decodeCapabilitiesList_) {
      throw a_2.c(_ignored_);
   }
}
