/*
 * Declares twenty-five shared ComposableLambda instances, all untracked and created once when the
 * class initializes, for callers to reference directly. Their bodies come from three classes: one
 * field uses ComposableLambdaDispatcher, four use ComposableLambdas and twenty use
 * ComposableLambdaDispatcher2. Each body is built with an integer argument, and each key is
 * written as a literal.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas3.ComposableLambdas;

/**
 * Declared abstract and made only of static fields, so it cannot be constructed directly and
 * serves as a holder.
 */
public abstract class ScreenComposables {
    /**
     * The only field here backed by ComposableLambdaDispatcher. Index 1 of that class is used in
     * EmptyStateComposables.
     */
    public static final ComposableLambda screenLambdaA = ComposableLambdaKt.composableLambdaInstance(837316836, false, new ComposableLambdaDispatcher(0));

    public static final ComposableLambda screenLambdaB = ComposableLambdaKt.composableLambdaInstance(-775823998, false, new ComposableLambdas(27));

    /**
     * The ComposableLambdaDispatcher2 indices do not follow field order. Across this class they
     * cover 0 through 19 exactly once, with 6 at screenLambdaK and 0, 1 and 2 at the last three
     * fields. Each index travels with its field, so reordering fields changes no body.
     */
    public static final ComposableLambda screenLambdaC = ComposableLambdaKt.composableLambdaInstance(417569285, false, new ComposableLambdaDispatcher2(3));

    public static final ComposableLambda screenLambdaD = ComposableLambdaKt.composableLambdaInstance(-1068209823, false, new ComposableLambdaDispatcher2(4));

    public static final ComposableLambda screenLambdaE = ComposableLambdaKt.composableLambdaInstance(125183460, false, new ComposableLambdaDispatcher2(5));

    public static final ComposableLambda screenLambdaF = ComposableLambdaKt.composableLambdaInstance(-1360595648, false, new ComposableLambdaDispatcher2(7));

    public static final ComposableLambda screenLambdaG = ComposableLambdaKt.composableLambdaInstance(-167202365, false, new ComposableLambdaDispatcher2(8));

    public static final ComposableLambda screenLambdaH = ComposableLambdaKt.composableLambdaInstance(994124888, false, new ComposableLambdaDispatcher2(9));

    public static final ComposableLambda screenLambdaI = ComposableLambdaKt.composableLambdaInstance(-526496978, false, new ComposableLambdaDispatcher2(10));

    public static final ComposableLambda screenLambdaJ = ComposableLambdaKt.composableLambdaInstance(-1756834639, false, new ComposableLambdaDispatcher2(11));

    /**
     * Takes index 6, out of sequence between 11 and 12.
     */
    public static final ComposableLambda screenLambdaK = ComposableLambdaKt.composableLambdaInstance(1829931021, false, new ComposableLambdaDispatcher2(6));

    public static final ComposableLambda screenLambdaL = ComposableLambdaKt.composableLambdaInstance(599593360, false, new ComposableLambdaDispatcher2(12));

    public static final ComposableLambda screenLambdaM = ComposableLambdaKt.composableLambdaInstance(-108608276, false, new ComposableLambdaDispatcher2(13));

    public static final ComposableLambda screenLambdaN = ComposableLambdaKt.composableLambdaInstance(-1338945937, false, new ComposableLambdaDispatcher2(14));

    public static final ComposableLambda screenLambdaO = ComposableLambdaKt.composableLambdaInstance(44850180, false, new ComposableLambdaDispatcher2(15));

    public static final ComposableLambda screenLambdaP = ComposableLambdaKt.composableLambdaInstance(1040210481, false, new ComposableLambdaDispatcher2(16));

    public static final ComposableLambda screenLambdaQ = ComposableLambdaKt.composableLambdaInstance(-531559225, false, new ComposableLambdaDispatcher2(17));

    public static final ComposableLambda screenLambdaR = ComposableLambdaKt.composableLambdaInstance(-1770045046, false, new ComposableLambdaDispatcher2(18));

    public static final ComposableLambda screenLambdaS = ComposableLambdaKt.composableLambdaInstance(547982822, false, new ComposableLambdaDispatcher2(19));

    /**
     * This class uses ComposableLambdas indices 26, 28 and 29, plus 27 at screenLambdaB. Together
     * with the other holder classes in this package, each of 18 through 29 is used exactly once.
     */
    public static final ComposableLambda screenLambdaT = ComposableLambdaKt.composableLambdaInstance(-690502999, false, new ComposableLambdas(26));

    public static final ComposableLambda screenLambdaU = ComposableLambdaKt.composableLambdaInstance(1627524869, false, new ComposableLambdas(28));
    public static final ComposableLambda screenLambdaV = ComposableLambdaKt.composableLambdaInstance(389039048, false, new ComposableLambdas(29));

    /**
     * The last three fields take Dispatcher2 indices 0 through 2, which completes the 0 to 19 set
     * begun at screenLambdaC.
     */
    public static final ComposableLambda screenLambdaW = ComposableLambdaKt.composableLambdaInstance(-1515157796, false, new ComposableLambdaDispatcher2(0));

    public static final ComposableLambda screenLambdaX = ComposableLambdaKt.composableLambdaInstance(1826290038, false, new ComposableLambdaDispatcher2(1));

    public static final ComposableLambda screenLambdaY = ComposableLambdaKt.composableLambdaInstance(519147640, false, new ComposableLambdaDispatcher2(2));
}
