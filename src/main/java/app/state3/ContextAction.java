/*
 * Wraps a callback and a Context into a no-argument function. When invoked, it builds a new
 * read-more object from the context, passes it to the callback and returns Unit.
 */
package app.state3;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final Context context;

    public ContextAction(Function1 callback, Context context, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 sends an OkCardPromotionReadMore and every other value sends a
        // WashPromotionReadMore; a fresh object is built on each invocation.
        switch (this.classId) {
            case 0:
                this.callback.invoke(new OkCardPromotionReadMore(this.context));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new WashPromotionReadMore(this.context));
                return Unit.INSTANCE;
        }
    }
}
