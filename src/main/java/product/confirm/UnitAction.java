/*
 * Shared no-op action: invoking INSTANCE returns Unit and has no other effect.
 */
package product.confirm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitAction implements Function0 {

    public static final UnitAction INSTANCE = new UnitAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
