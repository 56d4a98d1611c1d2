/*
 * Exposes a shared ObjectEncoder; initializing the class makes ten b_2.v calls, each passing
 * ComponentMarker.class and a RegistrarEntry numbered 1 through 10 with zzah.zza to
 * ChargerUtils.singletonMap.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * The instance field is assigned before the static block below runs, because Java executes static
 * initializers in the order they are written.
 */
public final class TenEntryRegistrar implements ObjectEncoder { public static final TenEntryRegistrar instance = new TenEntryRegistrar();
   static {
      // Each call gets a new RegistrarEntry; no instance is shared between keys.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      // The number rises by one per call, from 2 here up to 10, and the whole sequence runs once
      // per class initialization.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(4, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(5, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(6, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(7, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(8, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(9, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(10, zzah.zza)));
   }

   /**
    * Hands the first argument to a_2.c and throws the result, so no call returns normally.
    */
   @Override public final void encode(Object _ignored_, Object _duration_) {
      throw a_2.c(_ignored_);
   }
}
