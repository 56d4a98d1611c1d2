/*
 * Exposes a shared ObjectEncoder; initializing the class makes five b_2.v calls, each passing
 * ComponentMarker.class and a new RegistrarEntry numbered 1 to 5 with zzah.zza to
 * ChargerUtils.singletonMap.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class FiveEntryRegistrar implements ObjectEncoder { public static final FiveEntryRegistrar instance = new FiveEntryRegistrar();
   static {
      // Runs once, after instance is assigned, because static initializers execute in source
      // order.
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(4, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(5, zzah.zza)));
   }

   /**
    * Throws whatever a_2.c returns for the first argument, so encode never returns normally.
    */
   @Override public final void encode(Object _listToDecode_, Object _outBitmap_) {
      throw a_2.c(_listToDecode_);
   }
}
