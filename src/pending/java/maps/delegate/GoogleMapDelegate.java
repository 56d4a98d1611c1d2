/*
 * Wraps an ActionsSection and turns each map operation into a numbered call on it. Arguments are
 * written in a fixed order into the Parcel returned by K(). Operations without a result pass that
 * Parcel to M, and those with a result pass it to I, read the Parcel it returns and recycle it.
 * Listeners are wrapped in DividerConstraint objects before being written, and returned binders
 * become local objects or proxies inside helper types. Apart from the delegate, the only state
 * kept between calls is the lazily built UI settings wrapper, and each method rethrows
 * RemoteException as the unchecked RuntimeRemoteException.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

import app.adapter.GenericAdapter;
import common.Objects2;
import dynamic.IObjectWrapper;
import handler.MapClickHandler;
import internal.ActionsSection;
import internal.AutomaticCameraLabel;
import internal.IProjectionDelegate;
import listener.CompoundListener;
import model.BitmapDescriptorHolder;
import model.ChartData;
import model.CircleShadowHelper;
import model.MapAnnotation;
import model.MapAnnotationOptions;
import model.RouteRepository;
import remote.ChargingState;
import remote.IPolylineDelegate;
import remote.ListMapper;
import remote.MarkerBinder;
import remote.ParcelUtils;
import remote.PolylineDelegateProxy;

// Forwards every map call to the remote delegate as a binder transaction.
public final class GoogleMapDelegate {
    /**
     * The ActionsSection every method calls into; it is set once in the constructor and never
     * reassigned here.
     */
    public final ActionsSection delegate;
    /**
     * Cache for getUiSettings. It stays null until a first call succeeds, and a RemoteException
     * during that call leaves it null, so the next call tries again.
     */
    public GenericAdapter uiSettings;

    /**
     * The delegate goes through Objects2.checkNotNull before it is stored; nothing else is
     * assigned, so uiSettings starts out null.
     */
    public GoogleMapDelegate(ActionsSection iMapDelegate) {
        new HashMap<>();
        new HashMap<>();
        Objects2.checkNotNull(iMapDelegate);
        this.delegate = iMapDelegate;
    }

    /**
     * Writes three values in this order (the camera wrapper, the int i, then the callback wrapper)
     * and passes them to M with code 7. Parcel contents are read back by position, so changing the
     * write order would misalign every value after the change.
     */
    public final void animateCamera(CameraUpdate cameraUpdate, int i, CancelableCallback cancelableCallback) {
        try {
            Objects2.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
            ActionsSection actionsSection = this.delegate;
            IObjectWrapper iObjectWrapper = cameraUpdate.wrapper;
            // A null callback stays null rather than being wrapped in a DividerConstraint, so the
            // third value written is a null interface.
            DividerConstraint dividerConstraint = cancelableCallback == null ? null : new DividerConstraint(cancelableCallback);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, iObjectWrapper);
            K.writeInt(i);
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(7, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The four ints are written in argument order and sent with code 39. For example,
     * setPadding(0, 10, 0, 20) writes 0, 10, 0, 20.
     */
    public final void setPadding(int i, int i2, int i3, int i4) {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            K.writeInt(i);
            K.writeInt(i2);
            K.writeInt(i3);
            K.writeInt(i4);
            actionsSection.M(39, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final GenericAdapter getUiSettings() {
        try {
            if (this.uiSettings == null) {
                ActionsSection actionsSection = this.delegate;
                Parcel I = actionsSection.I(25, actionsSection.K());
                IBinder readStrongBinder = I.readStrongBinder();
                AutomaticCameraLabel iUiSettingsDelegate = null;
                // A null binder in the reply leaves iUiSettingsDelegate null, and the
                // GenericAdapter is still built around that null.
                if (readStrongBinder != null) {
                    // queryLocalInterface yields the object itself when the binder lives in this
                    // process under this descriptor. Otherwise the binder is wrapped in a new
                    // AutomaticCameraLabel built with the same descriptor.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (queryLocalInterface instanceof AutomaticCameraLabel) {
                        iUiSettingsDelegate = (AutomaticCameraLabel) queryLocalInterface;
                    } else {
                        iUiSettingsDelegate = new AutomaticCameraLabel(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 5);
                    }
                }
                // The reply is recycled once the binder has been read, before the adapter is
                // created and cached.
                I.recycle();
                this.uiSettings = new GenericAdapter(iUiSettingsDelegate, 22);
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends the style as a parcelable with code 91 through I. The int in the reply is read and
     * then dropped, so the caller gets nothing back from it.
     */
    public final void setMapStyle(BitmapDescriptorHolder styleOptions) {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            ParcelUtils.writeParcelable(K, styleOptions);
            Parcel I = actionsSection.I(91, K);
            int readInt = I.readInt();
            I.recycle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Both branches use code 97. A null listener is written as a null interface, and any other
     * listener is first wrapped in a DividerConstraint.
     */
    public final void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) {
        try {
            if (onCameraMoveListener == null) {
                ActionsSection actionsSection = this.delegate;
                Parcel K = actionsSection.K();
                ParcelUtils.writeInterface(K, null);
                actionsSection.M(97, K);
                return;
            }
            ActionsSection actionsSection2 = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onCameraMoveListener);
            Parcel K2 = actionsSection2.K();
            ParcelUtils.writeInterface(K2, dividerConstraint);
            actionsSection2.M(97, K2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Has no null branch: even a null listener is wrapped in a new DividerConstraint before being
     * sent with code 83, unlike the camera-move setter.
     */
    public final void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        try {
            ActionsSection actionsSection = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onCircleClickListener);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(83, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 32; as in the circle setter, the listener is wrapped even when it is null.
     */
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) {
        try {
            ActionsSection actionsSection = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onInfoWindowClickListener);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(32, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 84; the listener is wrapped in a DividerConstraint even when it is null.
     */
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener onInfoWindowLongClickListener) {
        try {
            ActionsSection actionsSection = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onInfoWindowLongClickListener);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(84, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Both branches send code 28. A null listener goes out as a null interface, and any other
     * listener goes out wrapped.
     */
    public final void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) {
        try {
            if (onMapLongClickListener == null) {
                ActionsSection actionsSection = this.delegate;
                Parcel K = actionsSection.K();
                ParcelUtils.writeInterface(K, null);
                actionsSection.M(28, K);
                return;
            }
            ActionsSection actionsSection2 = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onMapLongClickListener);
            Parcel K2 = actionsSection2.K();
            ParcelUtils.writeInterface(K2, dividerConstraint);
            actionsSection2.M(28, K2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Both branches send code 30. A null googleMapView is written as a null interface, and
     * otherwise it is wrapped in a DividerConstraint.
     */
    public final void setOnMarkerClickListener(OnMarkerClickListener googleMapView) {
        try {
            if (googleMapView == null) {
                ActionsSection actionsSection = this.delegate;
                Parcel K = actionsSection.K();
                ParcelUtils.writeInterface(K, null);
                actionsSection.M(30, K);
                return;
            }
            ActionsSection actionsSection2 = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(googleMapView);
            Parcel K2 = actionsSection2.K();
            ParcelUtils.writeInterface(K2, dividerConstraint);
            actionsSection2.M(30, K2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 31; the drag listener is wrapped even when it is null, with no separate null branch.
     */
    public final void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) {
        try {
            ActionsSection actionsSection = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onMarkerDragListener);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(31, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 87; a null listener is still wrapped in a new DividerConstraint.
     */
    public final void setOnPolygonClickListener(OnPolygonClickListener onPolygonClickListener) {
        try {
            ActionsSection actionsSection = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onPolygonClickListener);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(87, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Same null check as the three-argument overload, but code 5 and only the camera wrapper, with
     * no int or callback.
     */
    public final void animateCamera(CameraUpdate cameraUpdate) {
        try {
            Objects2.checkNotNull(cameraUpdate, "CameraUpdate must not be null.");
            ActionsSection actionsSection = this.delegate;
            IObjectWrapper iObjectWrapper = cameraUpdate.wrapper;
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, iObjectWrapper);
            actionsSection.M(5, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The options are checked with Objects2.checkNotNull first, then sent as a parcelable with
     * code 11 through I. MarkerBinder.asInterface converts the returned binder, and the reply is
     * recycled before the wrapper is chosen.
     */
    public final MapAnnotation addMarker(MapAnnotationOptions markerOptions) {
        try {
            Objects2.checkNotNull(markerOptions, "MarkerOptions must not be null.");
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            ParcelUtils.writeParcelable(K, markerOptions);
            Parcel I = actionsSection.I(11, K);
            ChargingState iMarkerDelegate = MarkerBinder.asInterface(I.readStrongBinder());
            I.recycle();
            // A null marker delegate produces a null result, so callers have to handle null here.
            if (iMarkerDelegate == null) {
                return null;
            }
            // The options' type picks the wrapper around the same marker delegate. Type 1 gives a
            // CircleShadowHelper, returned as a MapAnnotation; any other value, such as 0 or 2,
            // gives a plain MapAnnotation.
            if (markerOptions.type == 1) {
                return new CircleShadowHelper(iMarkerDelegate);
            }
            return new MapAnnotation(iMarkerDelegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final ChartData addPolyline(RouteRepository polylineOptions) {
        IPolylineDelegate iPolylineDelegate;
        try {
            Objects2.checkNotNull(polylineOptions, "PolylineOptions must not be null");
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            ParcelUtils.writeParcelable(K, polylineOptions);
            Parcel I = actionsSection.I(9, K);
            IBinder readStrongBinder = I.readStrongBinder();
            int i = ListMapper.version;
            // Unlike addMarker, a null binder does not give a null result; a ChartData is still
            // built around a null delegate.
            if (readStrongBinder == null) {
                iPolylineDelegate = null;
            } else {
                // A same-process IPolylineDelegate is used as it is; any other binder is wrapped
                // in a new PolylineDelegateProxy with the same descriptor.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                if (queryLocalInterface instanceof IPolylineDelegate) {
                    iPolylineDelegate = (IPolylineDelegate) queryLocalInterface;
                } else {
                    iPolylineDelegate = new PolylineDelegateProxy(readStrongBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 5);
                }
            }
            I.recycle();
            return new ChartData(iPolylineDelegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final CompoundListener getProjection() {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel I = actionsSection.I(26, actionsSection.K());
            IBinder readStrongBinder = I.readStrongBinder();
            IProjectionDelegate iProjectionDelegate = null;
            // A null binder leaves the projection delegate null, and it is still wrapped. A binder
            // not found locally gets a new IProjectionDelegate around it.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if (queryLocalInterface instanceof IProjectionDelegate) {
                    iProjectionDelegate = (IProjectionDelegate) queryLocalInterface;
                } else {
                    iProjectionDelegate = new IProjectionDelegate(readStrongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate", 5);
                }
            }
            I.recycle();
            return new CompoundListener(iProjectionDelegate, 23);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    // Sends transaction 94 to the delegate without arguments.
    public final void sendEmptyTransaction() {
        try {
            ActionsSection actionsSection = this.delegate;
            actionsSection.M(94, actionsSection.K());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 33; as in the circle setter, the adapter is wrapped in a DividerConstraint even when it
     * is null.
     */
    public final void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        try {
            ActionsSection actionsSection = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(infoWindowAdapter);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(33, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel I = actionsSection.I(1, actionsSection.K());
            CameraPosition cameraPosition = (CameraPosition) ParcelUtils.readParcelable(I, CameraPosition.CREATOR);
            I.recycle();
            return cameraPosition;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The id is written as a string with code 61; Parcel.writeString accepts null, so a null id is
     * written as a null string.
     */
    public final void setMapId(String str) {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            K.writeString(str);
            actionsSection.M(61, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Unlike both animateCamera overloads, this has no null check. A null cameraUpdate throws
     * NullPointerException when its wrapper is read, and that exception is not converted to
     * RuntimeRemoteException; otherwise the wrapper is sent with code 4.
     */
    public final void moveCamera(CameraUpdate cameraUpdate) {
        try {
            ActionsSection actionsSection = this.delegate;
            IObjectWrapper iObjectWrapper = cameraUpdate.wrapper;
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, iObjectWrapper);
            actionsSection.M(4, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The boolean is written as an int, 1 for true and 0 for false, and sent with code 41.
     */
    public final void setBuildingsEnabled(boolean z) {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            int i = ParcelUtils.flags;
            K.writeInt(z ? 1 : 0);
            actionsSection.M(41, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setIndoorEnabled(boolean z) {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            int i = ParcelUtils.flags;
            K.writeInt(z ? 1 : 0);
            Parcel I = actionsSection.I(20, K);
            I.readInt();
            I.recycle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 22; the boolean is written as 1 or 0.
     */
    public final void setMyLocationEnabled(boolean z) {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            int i = ParcelUtils.flags;
            K.writeInt(z ? 1 : 0);
            actionsSection.M(22, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Both branches send code 99, and a null listener is written as a null interface.
     */
    public final void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) {
        try {
            if (onCameraIdleListener == null) {
                ActionsSection actionsSection = this.delegate;
                Parcel K = actionsSection.K();
                ParcelUtils.writeInterface(K, null);
                actionsSection.M(99, K);
                return;
            }
            ActionsSection actionsSection2 = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onCameraIdleListener);
            Parcel K2 = actionsSection2.K();
            ParcelUtils.writeInterface(K2, dividerConstraint);
            actionsSection2.M(99, K2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Takes a MapClickHandler rather than a listener type from this package. Both branches send
     * code 42, and null is written as a null interface.
     */
    public final void setOnMapClickListener(MapClickHandler onMapClickListener) {
        try {
            if (onMapClickListener == null) {
                ActionsSection actionsSection = this.delegate;
                Parcel K = actionsSection.K();
                ParcelUtils.writeInterface(K, null);
                actionsSection.M(42, K);
                return;
            }
            ActionsSection actionsSection2 = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onMapClickListener);
            Parcel K2 = actionsSection2.K();
            ParcelUtils.writeInterface(K2, dividerConstraint);
            actionsSection2.M(42, K2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 85; the listener is wrapped in a DividerConstraint even when it is null.
     */
    public final void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) {
        try {
            ActionsSection actionsSection = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onPolylineClickListener);
            Parcel K = actionsSection.K();
            ParcelUtils.writeInterface(K, dividerConstraint);
            actionsSection.M(85, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Both branches send code 96; a null listener goes out as a null interface, and any other goes
     * out wrapped.
     */
    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener onCameraMoveStartedListener) {
        try {
            if (onCameraMoveStartedListener == null) {
                ActionsSection actionsSection = this.delegate;
                Parcel K = actionsSection.K();
                ParcelUtils.writeInterface(K, null);
                actionsSection.M(96, K);
                return;
            }
            ActionsSection actionsSection2 = this.delegate;
            DividerConstraint dividerConstraint = new DividerConstraint(onCameraMoveStartedListener);
            Parcel K2 = actionsSection2.K();
            ParcelUtils.writeInterface(K2, dividerConstraint);
            actionsSection2.M(96, K2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Code 18; true is written as 1 and false as 0.
     */
    public final void setTrafficEnabled(boolean z) {
        try {
            ActionsSection actionsSection = this.delegate;
            Parcel K = actionsSection.K();
            int i = ParcelUtils.flags;
            K.writeInt(z ? 1 : 0);
            actionsSection.M(18, K);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
