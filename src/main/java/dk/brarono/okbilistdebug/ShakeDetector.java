/*
 * Turns accelerometer readings into a running shake count for one listener. onResume registers for
 * the default accelerometer at UI rate and onPause unregisters, so these calls should follow the
 * host's lifecycle for readings to stop while paused. A reading whose total force is over the
 * threshold counts as a shake. Readings close behind a counted shake are merged into it, and the
 * count restarts after a long pause.
 */
package dk.brarono.okbilistdebug;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

  public interface OnShakeListener {
    void onShake(int count);
  }

  private static final float SHAKE_THRESHOLD_GRAVITY = 3.2f;
  private static final int SHAKE_SLOP_TIME_MS = 500;
  private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

  private final SensorManager mSensorManager;
  private final Sensor mAccelerometer;
  private OnShakeListener mListener;
  private long mShakeTimestamp;
  private int mShakeCount;

  public ShakeDetector(Context context) {
    mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
  }

  public void onPause() {
    mSensorManager.unregisterListener(this);
  }

  public void onResume() {
    mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
  }

  public void setOnShakeListener(OnShakeListener listener) {
    this.mListener = listener;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (mListener == null) return;

    // Dividing by earth gravity gives g units: a phone lying still reads about (0, 0, 9.81), which
    // gives 1.0 g, well under the 3.2 g threshold.
    float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
    float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
    float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
    float gForce = (float)Math.sqrt(gX * gX + gY * gY + gZ * gZ);

    if (gForce > SHAKE_THRESHOLD_GRAVITY) {
      final long now = System.currentTimeMillis();
      if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) return;
      // Example: shakes at 0, 600 and 4000 ms give counts 1, 2, then 1, since 4000 is more than
      // 3000 ms after 600; a reading at 300 ms would have been dropped by the 500 ms check.
      if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) mShakeCount = 0;
      mShakeTimestamp = now;
      mShakeCount++;

      mListener.onShake(mShakeCount);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
