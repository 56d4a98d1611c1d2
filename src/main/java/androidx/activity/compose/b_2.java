package androidx.activity.compose;

import androidx.car.app.OnRequestPermissionsListener;
import androidx.car.app.Screen;

import com.google.firebase.firestore.local.d;

import java.util.List;

import java.util.function.Supplier;

/**
 * The app's merged lambdas of this name (shrunk): each kind is one body on its target. Kind 18,
 * a persistence run's query: the index backfiller (target) backfills and gives the number of
 * documents it wrote. Kind 11, the car main screen's location permission request (target: the
 * screen): once the user has answered it, the screen redraws; it reads the permission again when
 * it resumes.
 */
public final class b_2 implements Supplier<Object>, OnRequestPermissionsListener {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 18) {
            return ((d) target).a();
        }
        throw new IllegalArgumentException("No query of kind " + kind);
    }

    @Override
    public void onRequestPermissionsResult(List<String> grantedPermissions, List<String> rejectedPermissions) {
        if (kind == 11) {
            ((Screen) target).invalidate();
            return;
        }
        throw new IllegalArgumentException("No permission result of kind " + kind);
    }
}
