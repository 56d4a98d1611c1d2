/*
 * Keeps a fused location client alive as a started and bound service and feeds its fixes to the
 * LocationManager singleton. onCreate builds the high-accuracy request and the client.
 * onStartCommand connects, and onConnected then subscribes LocationManager to updates and hands it
 * the last known fix. Starts, binds and rebinds raise _count and unbinds lower it; at zero a
 * delayed message stops the service unless a client came back meanwhile. onDestroy unsubscribes
 * and disconnects, and the inner MockRunner replays a recorded track as mock locations through the
 * same client.
 */
package dk.ok.okbenzin.location;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import dk.ok.okbenzin.R;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private boolean  _isDebugging;
    /**
     * Cleared by MockRunner once its replay finishes.
     */
    private boolean _mockRunning;
    private GoogleApiClient _client;
    private LocationRequest _locationRequest;

    /**
     * What-code of the delayed stop message that onUnbind posts.
     */
    private static final int MESSAGE_DESTROY = 1;

    private static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int UPDATE_INTERVAL_IN_SECONDS = 10;
    /**
     * 1000 × 10 = 10000 ms between requested updates; the fastest interval below lets fixes arrive
     * as often as every 5000 ms.
     */
    private static final long UPDATE_INTERVAL = MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    private static final int FASTEST_INTERVAL_IN_SECONDS = 5;
    private static final long FASTEST_INTERVAL = MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;

    /**
     * Starts, binds and rebinds minus unbinds; the service stops itself only after this falls back
     * to zero.
     */
    private int _count = 0;

    /**
     * Created without a looper argument, so stop messages run on the looper of the thread that
     * constructs the service.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_DESTROY:
                    // Rechecked because a bind or rebind during the 5 s delay raises _count again;
                    // e.g. unbind takes it from 1 to 0, a rebind 2 s later makes it 1, and the
                    // message arriving at 5 s does nothing.
                    if (_count == 0) {
                        ((LocationService)msg.obj).stopSelf();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Nonzero only when FLAG_DEBUGGABLE is set in the application flags.
        _isDebugging = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        _locationRequest = LocationRequest.create();
        _locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        _locationRequest.setInterval(UPDATE_INTERVAL);
        _locationRequest.setFastestInterval(FASTEST_INTERVAL);

        _client = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start counts as a user of the service, the same as a bind.
        _count++;
        if (!_client.isConnected()) {
            // connect() returns before the connection exists; the subscription to updates happens
            // in onConnected.
            _client.connect();
        }

        // With a client that is already connected, the latest known fix reaches LocationManager at
        // once.
        Location location = _client.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(_client) : null;
        if (location != null) {
            LocationManager.getInstance().onLocationChanged(location);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent){
        _count++;
        // No binder is handed out, so binding only keeps the service alive through _count.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        _count--;
        if (_count == 0) {
            // The stop is delayed 5000 ms, and this service rides along as msg.obj so the handler
            // can call stopSelf on it.
            handler.sendMessageDelayed(Message.obtain(handler, MESSAGE_DESTROY, this), 5000);
        }

        // Returning true makes the system call onRebind instead of onBind when a client binds
        // again, which is why onRebind also raises _count.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        _count++;
    }

    @Override
    public void onDestroy() {
        Log.e(LocationService.class.getSimpleName(), "Destroying LocationService");
        // Removing updates needs a connected client; disconnect runs either way.
        if (_client.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(_client, LocationManager.getInstance());
        }
        _client.disconnect();
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // From here LocationManager receives periodic fixes under _locationRequest until onDestroy
        // removes it.
        LocationServices.FusedLocationApi.requestLocationUpdates(_client, _locationRequest, LocationManager.getInstance());
        // The cached fix that onStartCommand could not read before the connection.
        Location location = LocationServices.FusedLocationApi.getLastLocation(_client);
        if (location != null) {
            LocationManager.getInstance().onLocationChanged(location);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Do nothing on disconnection.
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Do nothing on a failed connection.
    }

    /**
     * Replays a recorded track as mock locations. The background thread prepares each Location,
     * and publishProgress hands it to onProgressUpdate on the main thread, which pushes it into
     * the fused provider.
     */
    public class MockRunner extends AsyncTask<Void, Location, Void> {

        @Override
        protected Void doInBackground(Void... values) {

            // Moving around Indre KBH.
            List<Location> locations = null;
            try {
                // Parse failures are only printed.
                locations = GpxReader.loadGpx(R.raw.test_1_indre_kbh, getApplicationContext());
            }
            catch (ParserConfigurationException pce) {
                pce.printStackTrace();
            }
            catch (SAXException se) {
                se.printStackTrace();
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
            catch(ParseException pe){
                pe.printStackTrace();
            }

            for (int i = 0; i < locations.size(); i++) {
                // Each point is restamped with the current time and a fixed 20 m accuracy, so it
                // looks like a live fix rather than its recorded one.
                locations.get(i).setTime(System.currentTimeMillis());
                locations.get(i).setAccuracy(20);

                Location l = locations.get(i);

                // The elapsed realtime field exists only from API 17 on, so older devices skip it.
                if (Build.VERSION.SDK_INT >= 17) {
                    l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                }

                // To simulate that only one pump is near.
                if (LocationTester.getInstance().getLocation() != null) {
                    l = LocationTester.getInstance().getLocation();
                }

                // Once the client disconnects, the rest of the track is dropped.
                if (_client.isConnected()) {
                    publishProgress(l);
                }
                else {
                    break;
                }

                // No pause follows the first point, so points 0 and 1 go out back to back; a
                // 10-point track takes about 9 × 500 ms = 4.5 s.
                if (i != 0) {
                    try {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException ee) {

                    }
                }

            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Location... values) {
            super.onProgressUpdate(values);

            if (_client.isConnected()) {
                // Checked again because the client may have disconnected after publishProgress
                // queued the point.
                LocationServices.FusedLocationApi.setMockLocation(_client, values[0]);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            _mockRunning = false;
        }
    }
}
