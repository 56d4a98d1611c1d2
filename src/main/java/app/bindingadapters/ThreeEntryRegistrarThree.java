/*
 * Provides a shared ObjectEncoder; initializing the class makes three b_2.v calls on
 * ChargerUtils.singletonMap results for ComponentMarker.class and fresh RegistrarEntry objects
 * numbered 1 to 3.
 */
package app.bindingadapters;

import androidx.room.coroutines.b_2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;
import com.google.firebase.encoders.ObjectEncoder;

public final class ThreeEntryRegistrarThree implements ObjectEncoder { public static final ThreeEntryRegistrarThree instance = new ThreeEntryRegistrarThree();
   static {
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(1, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(2, zzah.zza)));
      b_2.v(ChargerUtils.singletonMap(ComponentMarker.class, new RegistrarEntry(3, zzah.zza)));
   }

   /**
    * Always throws what a_2.c returns for the first argument, so encoding never completes.
    */
   @Override public final void encode(Object _local_, Object _files_) {
      throw a_2.c(_local_);
   }
}
