/*
 * Declares eleven shared ComposableLambda instances, each built once when the class initializes by
 * wrapping a body object in composableLambdaInstance. Callers read the static fields directly, so
 * every use refers to the same instance. The bodies come from two classes, ComposableLambdas and
 * ComposableLambda2, each constructed with an integer argument.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;
import app.veltetec.ui.ComposableLambda2;

/**
 * Made only of static fields and declared abstract, so it cannot be instantiated directly and acts
 * as a holder.
 */
public abstract class ContentComposables {
    /**
     * The first argument is the key composableLambdaInstance stores for the lambda, false turns
     * tracking off, and the third is the body run when the lambda is invoked.
     */
    public static final ComposableLambda sectionHeader = ComposableLambdaKt.composableLambdaInstance(-630387760, false, new ComposableLambdas(20));
    public static final ComposableLambda sectionFooter = ComposableLambdaKt.composableLambdaInstance(-1424319954, false, new ComposableLambdas(22));
    public static final ComposableLambda cardContent = ComposableLambdaKt.composableLambdaInstance(506729877, false, new ComposableLambda2(25));
    public static final ComposableLambda cardFooter = ComposableLambdaKt.composableLambdaInstance(-856500457, false, new ComposableLambda2(26));
    public static final ComposableLambda rowContent = ComposableLambdaKt.composableLambdaInstance(-583967456, false, new ComposableLambda2(27));
    public static final ComposableLambda rowTrailing = ComposableLambdaKt.composableLambdaInstance(1062984414, false, new ComposableLambda2(28));
    public static final ComposableLambda chipContent = ComposableLambdaKt.composableLambdaInstance(73547522, false, new ComposableLambdas(23));
    public static final ComposableLambda chipTrailing = ComposableLambdaKt.composableLambdaInstance(1860051330, false, new ComposableLambdas(24));
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(1297026273, false, new ComposableLambda2(29));
    public static final ComposableLambda sheetContent = ComposableLambdaKt.composableLambdaInstance(1542051256, false, new ComposableLambdas(21));
    /**
     * The integer 24 also appears at chipTrailing. There it is passed to ComposableLambdas rather
     * than ComposableLambda2, so the two fields wrap different body classes.
     */
    public static final ComposableLambda tabContent = ComposableLambdaKt.composableLambdaInstance(1999108503, false, new ComposableLambda2(24));
}
