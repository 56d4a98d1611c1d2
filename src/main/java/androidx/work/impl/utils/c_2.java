package androidx.work.impl.utils;

import java.util.concurrent.Callable;

/** A piece of work that gives a result or fails with an exception (shrunk name). */
public interface c_2 extends Callable<Object> {
}
