/*
 * Runs one of two steps of a view switch on a ViewSwitcher, chosen by variant. Variant 0 takes a
 * permit from the switcher's semaphore. It then posts variant 1, with the same shown and hidden
 * lists, to the switcher's handler or to the main looper. Variant 1 fades out every hidden view
 * that is still visible and counts finished fades on a Bar. When all of them are counted, a
 * DispatchTask receives the shown views and a finish callback.
 */
package animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import sync.Bar;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import app.diagnostics.CallbackDispatcher;

import app.location2.DispatchTask;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class ViewSwitchRunnable implements Runnable {
    public final int variant;
    public final ArrayList shownViews;
    public final ArrayList hiddenViews;
    public final ViewSwitcher switcher;

    public ViewSwitchRunnable(ViewSwitcher viewSwitcher, ArrayList arrayList, ArrayList arrayList2, int i) {
        this.variant = i;
        this.switcher = viewSwitcher;
        this.shownViews = arrayList;
        this.hiddenViews = arrayList2;
    }

    @Override
    public final void run() {
        int i = this.variant;
        ArrayList arrayList3 = this.hiddenViews;
        ArrayList arrayList4 = this.shownViews;
        ViewSwitcher viewSwitcher = this.switcher;
        switch (i) {
            case 0:
                Semaphore semaphore = viewSwitcher.semaphore;
                int i2 = ViewSwitcher.DEFAULT_VALUE;
                try {
                    // acquire blocks the calling thread until a permit is free, so switches are
                    // taken one at a time. This code takes a permit but never releases one.
                    semaphore.acquire();
                    Handler handler = viewSwitcher.getHandler();
                    // View.getHandler returns null while the view is detached, and the main looper
                    // is the fallback.
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.post(new ViewSwitchRunnable(viewSwitcher, arrayList4, arrayList3, 1));
                    return;
                } catch (InterruptedException unused) {
                    // On interruption the interrupt flag is restored and nothing is posted, so
                    // that switch is dropped.
                    Thread.currentThread().interrupt();
                    return;
                }
            default:
                int i3 = ViewSwitcher.DEFAULT_VALUE;
                CallbackDispatcher finishCallback = new CallbackDispatcher(viewSwitcher, 20);
                DispatchTask dispatchTask = new DispatchTask(viewSwitcher, arrayList4, finishCallback);
                int size = arrayList3.size();
                // Counts the hidden views that are done; the callback runs once all of them are
                Bar bar = new Bar(size);
                CallbackDispatcher completionCallback = new CallbackDispatcher(dispatchTask, 21);
                bar.onComplete = completionCallback;
                // If the counter already reports every view done, the completion runs at once.
                // With an empty hidden list the loop below never counts down.
                if (bar.completed == size) {
                    completionCallback.runAction();
                }
                for (View view : (ArrayList<View>) arrayList3) {
                    // A view counts as already hidden only when it is disabled, INVISIBLE and at
                    // alpha 0. Such a view is counted down at once. Any other view is disabled and
                    // faded to alpha 0, and its end listener reports to the same counter.
                    if (view.isEnabled() || view.getVisibility() != 4 || view.getAlpha() != 0.0f) {
                        view.setEnabled(false);
                        view.animate().alpha(0.0f).setInterpolator(viewSwitcher.interpolator).setListener(new AnimationEndListener(view, bar, 0));
                    } else {
                        bar.countDown();
                    }
                }
                return;
        }
    }
}
