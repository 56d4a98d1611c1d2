/*
 * Collects a set of fixed, mostly no-op or constant implementations of unrelated library callback
 * interfaces in one class, plus static helpers for default Crashlytics settings, color scheme
 * names, a main-thread check and an installed-package check. Each instance carries an int code,
 * and only zza() depends on it: it switches on the code to read one measurement flag and return it
 * as a Boolean, Long, Integer or String. The other interface methods return the same value or do
 * the same thing whatever the code. The shared constants are the usual way to get an instance for
 * a given flag.
 */
package app.flags;

import app.animation.KeyframesWrapper;
import app.bindings.AppContext;
import app.chargers.ChargerUtils;
import collections.CollectionUtils;
import app.dynamite.SessionData;
import app.logs.LogStore;
import app.playback.PlaylistTracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.airbnb.lottie.value.Keyframe;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.exoplayer2.upstream.Loader;

import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.measurement.internal.x;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import dk.brarono.consumption_overview_domain.BrareRixColorScheme;
import dk.brarono.sharedapplication.ui.activities.BaseActivity;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.json.JSONObject;

/**
 * Only zza() reads type; all other overrides behave identically across instances, so any instance
 * can serve as a Clock, Consumer, ComponentFactory, Loader.Callback and so on.
 */
public final class FlagValueSource implements Clock, x, com.google.firebase.crashlytics.internal.settings.c_2, LogStore,
        ReceiverValue, KeyframesWrapper, ComponentFactory, Consumer, JavaResolverCache, Loader.Callback {
    /**
     * The constants cover codes 5 through 18, one per zza() case. Boolean and Long constants
     * return boxed values of that type, String constants return the raw flag, and INT constants
     * narrow a stored Long to an Integer.
     */
    public static final FlagValueSource FIRST_BOOLEAN_FLAG = new FlagValueSource(5);
    public static final FlagValueSource FIRST_INT_FLAG = new FlagValueSource(6);
    public static final FlagValueSource FIRST_LONG_FLAG = new FlagValueSource(7);
    public static final FlagValueSource SECOND_LONG_FLAG = new FlagValueSource(8);
    public static final FlagValueSource THIRD_LONG_FLAG = new FlagValueSource(9);
    public static final FlagValueSource SECOND_INT_FLAG = new FlagValueSource(10);
    public static final FlagValueSource FIRST_STRING_FLAG = new FlagValueSource(11);
    public static final FlagValueSource THIRD_INT_FLAG = new FlagValueSource(12);
    public static final FlagValueSource SECOND_STRING_FLAG = new FlagValueSource(13);
    public static final FlagValueSource FOURTH_LONG_FLAG = new FlagValueSource(14);
    public static final FlagValueSource SECOND_BOOLEAN_FLAG = new FlagValueSource(15);
    public static final FlagValueSource THIRD_BOOLEAN_FLAG = new FlagValueSource(16);
    public static final FlagValueSource FOURTH_BOOLEAN_FLAG = new FlagValueSource(17);
    public static final FlagValueSource FOURTH_INT_FLAG = new FlagValueSource(18);
    // Selects which value zza() reads
    public final int  type;

    /**
     * Any int is accepted; a code with no matching case in zza() falls to its default branch,
     * which reads the same flag as code 18.
     */
    public FlagValueSource(final int type) {
        this.type = type;
    }

    /**
     * Fixes type at 29, which matches no case in zza(), so such an instance reads the default
     * flag, like FOURTH_INT_FLAG.
     */
    public FlagValueSource(final PlaylistTracker playlistTracker) {
        this.type = 29;
    }

    /**
     * New defaults are built on each call, so the expiry counts from call time. timeSource is not
     * read.
     */
    public static com.google.firebase.crashlytics.internal.settings.a_2 buildDefaultSettings(final CurrentTimeProvider timeSource) {
        final SessionData sessionData = new SessionData(8);
        final Settings.FeatureFlagData featureFlags = new Settings.FeatureFlagData(true, false, false);
        // Default settings expire after one hour
        final long expiresAtMillis = System.currentTimeMillis() + 3600000L;
        return new com.google.firebase.crashlytics.internal.settings.a_2(expiresAtMillis, sessionData, featureFlags, 10.0, 1.2, 60);
    }

    /**
     * Returns one name per BrareRixColorScheme entry, in the order the entries' iterator yields
     * them; an empty entries list gives an empty list.
     */
    public static ArrayList getConsumptionColorNames(){
        final Iterable<BrareRixColorScheme> entries = BrareRixColorScheme.getEntries();
        // The initial capacity only presizes the list and does not limit how many names are added.
        final ArrayList<String> list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
        final Iterator<BrareRixColorScheme> iterator = entries.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().name());
        }
        return list;
    }

    /**
     * Looper.myLooper() returns null on a thread that has no looper, so such threads, like any
     * non-main looper thread, get false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns true only when a current activity exists, it yields a package manager, and that
     * manager finds the fixed package name; every other path ends in false.
     */
    public static boolean isTankAppInstalled(){
        final PackageManager packageManager;
        // With no current activity there is no package manager to ask, and the method returns
        // false without a lookup.
        final BaseActivity baseActivity = (BaseActivity) AppContext.currentActivity.get();
        if (baseActivity != null) {
            packageManager = baseActivity.getPackageManager();
        } else {
            packageManager = null;
        }
        if (packageManager != null) {
            try {
                // Flags 0 asks for basic package info only; a found package means installed.
                if (packageManager.getPackageInfo("dk.ok.android.obrono.business", 0) != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException ex) {}
        }
        return false;
    }

    @Override
    public void closeLogFile() {
    }

    @Override
    public void accept(final Object obj) {
        final Throwable t = (Throwable)obj;
        // A null throwable is replaced by a new NullPointerException as the cause, so the wrapper
        // always has a non-null cause.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(ChargerUtils.concatError("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | ", t), (t != null) ? t : new NullPointerException()));
    }

    @Override
    public boolean isCachedValueEnabled(final float n) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isValueChanged(final float n) {
        return false;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public float getStartDelayProgress() {
        return 0.0f;
    }

    @Override
    public String getLogAsString() {
        return null;
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public void writeToLog(final long n, final String s) {
    }

    @Override
    public com.google.firebase.crashlytics.internal.settings.a_2 n(final CurrentTimeProvider timeSource, final JSONObject jsonObject){
        return buildDefaultSettings(timeSource);
    }

    /**
     * As JavaResolverCache.EMPTY: nothing is cached, so no class is found and records are dropped.
     */
    @Override
    public kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor getClassResolvedFromSource(final kotlin.reflect.jvm.internal.impl.name.FqName fqName) {
        return null;
    }

    @Override
    public void recordMethod(final kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember member, final kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor descriptor) {
    }

    @Override
    public void recordConstructor(final kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement element, final kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor descriptor) {
    }

    @Override
    public void recordField(final kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField field, final kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor descriptor) {
    }

    @Override
    public void recordClass(final kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass javaClass, final kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor descriptor) {
    }

    @Override
    public KotlinType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public Loader.LoadErrorAction onLoadError(final Loader.Loadable loadable, final long n2, final long n3, final IOException ex, final int n4) {
        return Loader.DONT_RETRY;
    }

    @Override
    public void onLoadCanceled(final Loader.Loadable loadable, final long n2, final long n3, final boolean b) {
    }

    @Override
    public void onLoadCompleted(final Loader.Loadable loadable, final long n, final long n2) {
    }

    @Override
    public Object create(final ComponentContainer container) {
        return new SharedPrefManager(container.get(Context.class));
    }

    @Override
    public Object zza() {
        switch (this.type) {
            case 5:
                {
                    // Reading this static field forces its class to be initialized before the flag
                    // is read; the same line opens every branch.
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    j8.b.get();
                    Boolean value = (Boolean) l8_2.c.b();
                    value.getClass();
                    return value;
                }
            case 6:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    // The (int) cast keeps only the low 32 bits of the Long, for example
                    // 4294967297L becomes 1, and the result is autoboxed to Integer.
                    return (int) ((Long) y6_2.k0.b()).longValue();
                }
            case 7:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    Long value = (Long) y6_2.A.b();
                    value.getClass();
                    return value;
                }
            case 8:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    Long value = (Long) y6_2.R.b();
                    value.getClass();
                    return value;
                }
            case 9:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    Long value = (Long) y6_2.i.b();
                    value.getClass();
                    return value;
                }
            case 10:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    return (int) ((Long) y6_2.s0.b()).longValue();
                }
            case 11:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    g8_2.b.get();
                    // String flags are returned unchecked and may be null.
                    return (String) i8_2.f.b();
                }
            case 12:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    return (int) ((Long) y6_2.q.b()).longValue();
                }
            case 13:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    return (String) y6_2.Y.b();
                }
            case 14:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    Long value = (Long) y6_2.Z.b();
                    value.getClass();
                    return value;
                }
            case 15:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    // Cases 15 and 16 reach their holder through a field chain cast to a concrete
                    // type instead of a get() call; a holder of another type throws
                    // ClassCastException here.
                    p7_2 provider = (p7_2) o7_2.b.a.a;
                    Boolean value = (Boolean) q7_2.b.b();
                    value.getClass();
                    return value;
                }
            case 16:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    m7_2 provider = (m7_2) l7_2.b.a.a;
                    Boolean value = (Boolean) n7_2.a.b();
                    value.getClass();
                    return value;
                }
            case 17:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    j8.b.get();
                    Boolean value = (Boolean) l8_2.g.b();
                    value.getClass();
                    return value;
                }
            // Serves code 18 and every code without its own case, including 29 from the
            // PlaylistTracker constructor.
            default:
                {
                    List flags = com.google.android.gms.measurement.internal.d0.a;
                    w6_2.b.get();
                    return (int) ((Long) y6_2.n0.b()).longValue();
                }
        }
    }
}
