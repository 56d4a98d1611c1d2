package androidx.camera.core.processing;

import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * One object serves two unrelated callbacks. The callback that fires decides how c is cast: a
 * DefaultSurfaceProcessor for attachCompleter (a snapshot of a x b), or a MarginLayoutParams for
 * window insets (SearchView's divider: its start margins a and b plus the system bars and cutout).
 */
public final class c_2 implements CallbackToFutureAdapter.Resolver, OnApplyWindowInsetsListener {
    public final Object c;
    public final int a;
    public final int b;

    public c_2(Object target, int firstArg, int secondArg) {
        this.c = target;
        this.a = firstArg;
        this.b = secondArg;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Futures.propagate(((DefaultSurfaceProcessor) c).snapshot(a, b), completer);
        return "DefaultSurfaceProcessor#snapshot";
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) c;
        layoutParams.leftMargin = a + systemBars.left;
        layoutParams.rightMargin = b + systemBars.right;
        return insets;
    }
}
