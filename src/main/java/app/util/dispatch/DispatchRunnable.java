package app.util.dispatch;

import nr.FavoriteListener;

/**
 * A click action that a binding hooks to one of its views (df_2.a). When run it hands its source
 * id back to the binding: kind 0 to {@link IndexCallback#onSelected}, kind 1 to
 * {@link FavoriteListener#onClick}.
 */
public final class DispatchRunnable implements Runnable {
    public final Object listener;
    public final int sourceId;
    public final int kind;

    public DispatchRunnable(Object listener, int sourceId, int kind) {
        this.listener = listener;
        this.sourceId = sourceId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ((IndexCallback) this.listener).onSelected(this.sourceId);
        } else {
            ((FavoriteListener) this.listener).onClick(this.sourceId);
        }
    }
}
