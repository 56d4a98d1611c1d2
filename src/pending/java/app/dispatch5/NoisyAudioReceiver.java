/*
 * Reacts to the audio-becoming-noisy broadcast by posting itself to the handler. When it runs, it
 * calls updatePlayback(-1, 3, false) on the player, but only if the controller's c flag is set.
 */
package app.dispatch5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.internal.measurement.f4_2;

public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
    public final f4_2 controller;
    public final Handler handler;
    public final ChartRenderer player;

    public NoisyAudioReceiver(f4_2 f4_2Instance, Handler handler, ChartRenderer chartRenderer) {
        this.controller = f4_2Instance;
        this.handler = handler;
        this.player = chartRenderer;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Putting the constant first makes a null action compare false, and any other action is
        // ignored.
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is read when the task runs, not when the broadcast arrives.
        if (this.controller.c) {
            this.player.impl.updatePlayback(-1, 3, false);
        }
    }
}
