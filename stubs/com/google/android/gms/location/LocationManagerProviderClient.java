/*
 * Stand-in for Google Play services' fused location provider (play-services-location's
 * FusedLocationProviderClient; see LocationServices). Without Play services the device's location
 * is the one Android's LocationManager has: the last location is the newest of its providers' last
 * known fixes, and requested updates are the fixes its providers report (every enabled provider
 * but the passive one; the passive one for a passive request), with the request's interval and
 * distance, delivered as LocationResults on the caller's looper or executor. A fix already known
 * when updates are requested is handed on first, as the fused provider does. Device orientation is
 * a Play services sensor service and answers that the API is not available.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.location.LocationRequestCompat;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Maps each fused-location call onto LocationManager, keyed by the caller's callback, listener or
 * pending intent in one static map shared by all clients. Unlike Play services, a request's
 * maximum update count, duration and wait-for-accurate-location setting are never read, so updates
 * go on until they are removed.
 */
final class LocationManagerProviderClient implements FusedLocationProviderClient {

    /** Each caller's callback, listener or pending intent, with what it listens to. */
    private static final Map<Object, Registration> registrations = new HashMap<>();

    private final LocationManager locationManager;

    LocationManagerProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A caller's updates: one LocationManager listener on each provider that serves its request. */
    private final class Registration implements LocationListenerCompat {
        final Executor executor;
        final LocationCallback callback;
        final LocationListener listener;
        final PendingIntent intent;
        final List<String> providers;

        Registration(LocationRequest request, Executor executor, LocationCallback callback,
                     LocationListener listener, PendingIntent intent) {
            this.executor = executor;
            this.callback = callback;
            this.listener = listener;
            this.intent = intent;
            this.providers = providersFor(request.getPriority());
        }

        void start(LocationRequest request) {
            LocationRequestCompat compat = new LocationRequestCompat.Builder(request.getIntervalMillis())
                    .setMinUpdateIntervalMillis(request.getMinUpdateIntervalMillis())
                    .setMinUpdateDistanceMeters(request.getMinUpdateDistanceMeters())
                    .setQuality(qualityOf(request.getPriority()))
                    .build();
            for (String provider : providers) {
                if (intent != null) {
                    locationManager.requestLocationUpdates(provider, request.getIntervalMillis(),
                            request.getMinUpdateDistanceMeters(), intent);
                } else {
                    LocationManagerCompat.requestLocationUpdates(locationManager, provider, compat, executor, this);
                }
            }
            Location known = newestKnown(providers, request.getMaxUpdateAgeMillis());
            if (known != null && intent == null) {
                executor.execute(() -> deliver(known));
            }
        }

        void stop() {
            if (intent != null) {
                locationManager.removeUpdates(intent);
            } else {
                LocationManagerCompat.removeUpdates(locationManager, this);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (callback != null && !anyEnabled(providers)) {
                callback.onLocationAvailability(availability(false));
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (callback != null) {
                callback.onLocationAvailability(availability(true));
            }
        }

        private void deliver(Location location) {
            if (callback != null) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            } else if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    private List<String> providersFor(int priority) {
        List<String> providers = new ArrayList<>();
        if (priority == Priority.PRIORITY_PASSIVE) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
            return providers;
        }
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    private static int qualityOf(int priority) {
        if (priority == Priority.PRIORITY_HIGH_ACCURACY) {
            return LocationRequestCompat.QUALITY_HIGH_ACCURACY;
        } else if (priority == Priority.PRIORITY_LOW_POWER || priority == Priority.PRIORITY_PASSIVE) {
            return LocationRequestCompat.QUALITY_LOW_POWER;
        }
        return LocationRequestCompat.QUALITY_BALANCED_POWER_ACCURACY;
    }

    private boolean anyEnabled(List<String> providers) {
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** The newest last known fix of the providers, none older than maxAgeMillis. */
    private Location newestKnown(List<String> providers, long maxAgeMillis) {
        Location newest = null;
        for (String provider : providers) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (newest == null
                    || known.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = known;
            }
        }
        if (newest != null && maxAgeMillis != Long.MAX_VALUE
                && (SystemClock.elapsedRealtimeNanos() - newest.getElapsedRealtimeNanos()) / 1_000_000L > maxAgeMillis) {
            return null;
        }
        return newest;
    }

    /** The library's availability: a status below 1000 is available. */
    private static LocationAvailability availability(boolean available) {
        return new LocationAvailability(available ? 0 : 1000, false);
    }

    private static Executor looperExecutor(Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        return handler::post;
    }

    private Task<Void> request(Object key, LocationRequest request, Executor executor, LocationCallback callback,
                               LocationListener listener, PendingIntent intent) {
        try {
            synchronized (registrations) {
                Registration old = registrations.remove(key);
                if (old != null) {
                    old.stop();
                }
                Registration registration = new Registration(request, executor, callback, listener, intent);
                registrations.put(key, registration);
                registration.start(request);
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }

    private Task<Void> remove(Object key) {
        synchronized (registrations) {
            Registration registration = registrations.remove(key);
            if (registration != null) {
                registration.stop();
            }
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newestKnown(providersFor(Priority.PRIORITY_HIGH_ACCURACY), Long.MAX_VALUE));
        } catch (SecurityException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        try {
            return Tasks.forResult(newestKnown(providersFor(Priority.PRIORITY_HIGH_ACCURACY), request.getMaxUpdateAgeMillis()));
        } catch (SecurityException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return currentLocation(priority, 0L, token);
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        // Only the request's priority and maximum age are read, and its duration is ignored. Play
        // services ends the attempt once that duration has passed, but here the task stays pending
        // until a fix arrives or the token is cancelled.
        return currentLocation(request.getPriority(), request.getMaxUpdateAgeMillis(), token);
    }

    /** A fix no older than maxAgeMillis if one is known, else the providers' next fix. */
    private Task<Location> currentLocation(int priority, long maxAgeMillis, CancellationToken token) {
        TaskCompletionSource<Location> source = token != null ? new TaskCompletionSource<>(token) : new TaskCompletionSource<>();
        try {
            List<String> providers = providersFor(priority);
            Location known = newestKnown(providers, maxAgeMillis);
            if (known != null) {
                source.trySetResult(known);
                return source.getTask();
            }
            LocationListener once = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    remove(this);
                    source.trySetResult(location);
                }
            };
            LocationRequest request = new LocationRequest.Builder(priority, 0L).build();
            request(once, request, looperExecutor(Looper.getMainLooper()), null, once, null);
            if (token != null) {
                token.onCanceledRequested(() -> remove(once));
            }
        } catch (SecurityException e) {
            source.trySetException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
        return source.getTask();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(availability(anyEnabled(providersFor(Priority.PRIORITY_HIGH_ACCURACY))));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return request(listener, request, executor, null, listener, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return request(listener, request, looperExecutor(looper), null, listener, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return request(callback, request, looperExecutor(looper), callback, null, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return request(callback, request, executor, callback, null, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        // LocationManager delivers these updates itself, so the intent carries a Location under
        // LocationManager.KEY_LOCATION_CHANGED rather than the LocationResult extras Play services
        // sends, and LocationResult.hasResult on it is false. No already known fix is sent first
        // on this path.
        return request(intent, request, null, null, null, intent);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return remove(listener);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return remove(callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return remove(intent);
    }

    /** LocationManager hands each fix on as it comes; there is no batch to flush. */
    @Override
    public Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return notAvailable();
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return notAvailable();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor,
                                                      DeviceOrientationListener listener) {
        return notAvailable();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener,
                                                      Looper looper) {
        return notAvailable();
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return notAvailable();
    }

    /** Mock mode and device orientation are Play services' own; without it they are not available. */
    private static Task<Void> notAvailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Google Play services is not available")));
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, null);
    }
}
