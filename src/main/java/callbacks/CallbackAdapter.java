package callbacks;

import androidx.core.util.Consumer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * A callback whose work depends on its kind. Kind 15: chained after a task, it runs its job (a
 * {@link Callable} answering the next task) once the task before has finished. As a display
 * disposition, it hands the display to its consumer.
 */
public final class CallbackAdapter implements Continuation<Object, Task<Object>> {
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Task<Object> then(Task<Object> previous) throws Exception {
        return ((Callable<Task<Object>>) target).call();
    }

    /** Hands the value to the consumer this callback was made with. */
    @SuppressWarnings("unchecked")
    public void deliver(Object value) {
        ((Consumer<Object>) target).accept(value);
    }
}
