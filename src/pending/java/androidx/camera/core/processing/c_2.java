package androidx.camera.core.processing;

import android.view.View;
import android.view.ViewGroup;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

/**
 * One object serves two unrelated callbacks. The callback that fires decides how c is cast: a
 * DefaultSurfaceProcessor for attachCompleter, or a MarginLayoutParams for window insets.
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
        return DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) c, a, b, completer);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return SearchView.b((ViewGroup.MarginLayoutParams) c, a, b, view, insets);
    }
}
