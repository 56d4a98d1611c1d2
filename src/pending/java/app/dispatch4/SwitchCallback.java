/*
 * One class implements many single-method interfaces, and the integer given at construction
 * chooses which branch each method takes. Because that value is final, an instance always takes
 * the same branch in every call. Any value not listed in a method's cases falls through to that
 * method's default branch. The methods test, filter, fromBundle and shouldPause never read the
 * value.
 */
package app.dispatch4;

import app.bundle.IndexedBundle;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.RedirectableLiveData;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.HostCall;
import androidx.car.app.IAppHost;
import androidx.car.app.ICarHost;
import androidx.car.app.constraints.IConstraintHost;
import androidx.car.app.navigation.INavigationHost;
import androidx.car.app.navigation.NavigationManager;
import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import app.dispatch5.BundleFactory;
import app.dispatch5.BundleValue;

import app.track.IndexedTrack;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Shared callback whose behaviour for each interface is selected by {@code type}. */
public final class SwitchCallback implements
        Checker,
        BundleFactory,
        Function,
        HostCall,
        DoubleFunction,
        ShouldPauseCallback,
        TextInclusionStrategy,
        VisualTransformation,
        Interpolator {
    /**
     * Selector read by every switch below. Values from different methods' ranges do not collide:
     * 2–4, 6–9, 11–16, 19–20 and 23–28.
     */
    public final int type;

    public SwitchCallback(int type) {
        this.type = type;
    }

    @Override
    public boolean test(int first, int second, int third, int fourth, int fifth) {
        // Ignores all five arguments and the type, so every call returns false.
        return false;
    }

    @Override
    public Object apply(Object input) {
        // Cases 2 and 3 cast the input to List, and case 4 passes it through uncast. Any other
        // type casts it to DynamicRange, so type 7 with a List input throws ClassCastException at
        // that cast.
        switch (type) {
            case 2:
                return RequestMonitor.b((List) input);
            case 3:
                return ImageCapture.e((List) input);
            case 4:
                return RedirectableLiveData.d(input);
            default:
                return new DefaultSurfaceProcessor((DynamicRange) input);
        }
    }

    @Override
    public Object dispatch(Object host) throws RemoteException {
        // Each case casts host to the interface its call needs. Any RemoteException from that call
        // reaches the caller, since nothing here catches it.
        switch (type) {
            case 6:
                return AppManager.g((IAppHost) host);
            case 7:
                return CarContext.e((ICarHost) host);
            case 8:
                // The boolean result is autoboxed to Boolean because the method returns Object.
                return ((IConstraintHost) host).isAppDrivenRefreshEnabled();
            case 9:
                return NavigationManager.d((INavigationHost) host);
            default:
                return NavigationManager.a((INavigationHost) host);
        }
    }

    @Override
    public TransformedText filter(AnnotatedString text) {
        // Returns the same result for every type.
        return VisualTransformation.Companion.a(text);
    }

    @Override
    public BundleValue fromBundle(Bundle bundle) {
        // getBundle returns null when the key is absent. The following check then throws
        // NullPointerException before the indices are read.
        Bundle trackBundle = bundle.getBundle(IndexedBundle.KEY_TRACK);
        Objects.requireNonNull(trackBundle);
        // The factory's result is cast, so a non-IndexedTrack result throws ClassCastException
        // here.
        IndexedTrack track = (IndexedTrack) IndexedTrack.FACTORY.fromBundle(trackBundle);
        int[] indices = bundle.getIntArray(IndexedBundle.KEY_INDICES);
        // A missing indices array fails here with NullPointerException rather than becoming an
        // empty list.
        Objects.requireNonNull(indices);
        // An empty array maps to the shared Collections.EMPTY_LIST. A non-empty one spans its
        // whole range; for example {3, 5} becomes a_2(indices, 0, 2).
        return new IndexedBundle(track,
                indices.length == 0 ? Collections.EMPTY_LIST
                : new com.google.common.primitives.a_2(indices, 0, indices.length));
    }

    @Override
    public float getInterpolation(float v) {
        // Types 23 to 28 each call a different Transition method. Every other type, including 0,
        // calls Transition.b.
        switch (type) {
            case 23:
                return Transition.a(v);
            case 24:
                return Transition.h(v);
            case 25:
                return Transition.f(v);
            case 26:
                return Transition.e(v);
            case 27:
                return Transition.c(v);
            case 28:
                return Transition.g(v);
            default:
                return Transition.b(v);
        }
    }

    @Override
    public double invoke(double value) {
        // Types 11 to 16 map to ColorSpaces methods. Any other type, for example 2, calls Rgb.e.
        switch (type) {
            case 11:
                return ColorSpaces.b(value);
            case 12:
                return ColorSpaces.e(value);
            case 13:
                return ColorSpaces.c(value);
            case 14:
                return ColorSpaces.f(value);
            case 15:
                return ColorSpaces.d(value);
            case 16:
                return ColorSpaces.a(value);
            default:
                return Rgb.e(value);
        }
    }

    @Override
    public boolean isIncluded(Rect bounds, Rect otherBounds) {
        // Types 19 and 20 choose their own Companion methods, and every other type uses
        // Companion.b.
        switch (type) {
            case 19:
                return TextInclusionStrategy.Companion.c(bounds, otherBounds);
            case 20:
                return TextInclusionStrategy.Companion.a(bounds, otherBounds);
            default:
                return TextInclusionStrategy.Companion.b(bounds, otherBounds);
        }
    }

    @Override
    public boolean shouldPause() {
        // Delegates without reading the type.
        return LayoutNodeSubcompositionsState.a();
    }
}
