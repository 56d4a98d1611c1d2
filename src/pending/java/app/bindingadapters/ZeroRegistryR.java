package app.bindingadapters;

import androidx.room.coroutines.b_2;
import callbacks.Callback2;
import app.chargers.ChargerUtils;
import com.google.android.gms.internal.mlkit_vision_common.zzah;
import okio.a_2;

public final class ZeroRegistryR implements Callback2 {

    public static final ZeroRegistryR INSTANCE = new ZeroRegistryR();
    static {
        // Ten calls run once at class initialization, after INSTANCE is assigned, because it is
        // declared first; entries 1 to 10 go in ascending order, each in a separate one-entry map
        // keyed by ComponentMarker.class.
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(1, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(2, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(3, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(4, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(5, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(6, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(7, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(8, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(9, zzah.DEFAULT)));
        b_2.v(
                ChargerUtils.singletonMap(
                        ComponentMarker.class, new RegistrarEntry(10, zzah.DEFAULT)));
    }

    @Override
    public void handle(Object o, Object o2) {
        // Never completes normally; it throws the result of a_2.c(o), and a null result becomes
        // NullPointerException. o2 is ignored.
        throw a_2.c(o);
    }
}
