/*
 * Zero-argument factory that returns whatever AutomaticCameraLabel.create produces each time it is
 * invoked.
 */
package app.compose.map;

import androidx.compose.runtime.saveable.Saver;

import app.camera.AutomaticCameraLabel;
import app.camera.CameraStateSavers;

import kotlin.jvm.functions.Function0;

public final class SaverFactory implements Function0 {
    public Object invoke() {
        Saver saver = CameraStateSavers.saver;
        return AutomaticCameraLabel.create();
    }
}
