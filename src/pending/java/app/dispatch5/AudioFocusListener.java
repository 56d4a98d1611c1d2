/*
 * Moves audio-focus changes onto the given Handler's thread by posting a task that carries this
 * listener and the focus code.
 */
package app.dispatch5;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final ChargingState listener;
    public final Handler handler;

    public AudioFocusListener(ChargingState chargingState, Handler handler) {
        this.listener = chargingState;
        this.handler = handler;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        // The callback thread only posts work; the handling itself runs later, on the handler's
        // thread.
        this.handler.post(new androidx.camera.video.internal.audio.f_2(this, i, 2));
    }
}
