/*
 * Maps a stored id to a ConfigVariables resolver or a Debug handler and returns its result. Ids 0
 * to 6 resolve states, values and accuracy entries; ids 2 and 4 take a ConfigVarContext and the
 * rest take a ConfigVarsContext. Id 7 passes a TokenValue to Debug.onLocationReplayChanged, id 8
 * passes a PriceConstraint to Debug.onEnvironmentChanged, and any other id passes a Boolean to
 * Debug.resetSponsorSupportDismissal.
 */
package dk.brarono.okbilistdebug;

import dk.brarono.configvars.ConfigVarContext;
import dk.brarono.configvars.ConfigVarsContext;

import kotlin.jvm.functions.Function1;

import app.config4.PriceConstraint;
import app.config4.TokenValue;

public final class DebugFunctionLambda implements Function1 {
    public final int classId;

    public DebugFunctionLambda(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ConfigVariables.resolveFreeRestOfDayState((ConfigVarsContext) obj);
            case 1:
                return ConfigVariables.resolveFreeUntilTimeState((ConfigVarsContext) obj);
            case 2:
                return ConfigVariables.resolveParkingInfoValues((ConfigVarContext) obj);
            case 3:
                return ConfigVariables.resolveErrorState((ConfigVarsContext) obj);
            case 4:
                return ConfigVariables.resolveAccuracyValues((ConfigVarContext) obj);
            case 5:
                return ConfigVariables.resolveAccuracy0((ConfigVarsContext) obj);
            case 6:
                return ConfigVariables.resolveAccuracy10((ConfigVarsContext) obj);
            case 7:
                return Debug.onLocationReplayChanged((TokenValue) obj);
            case 8:
                return Debug.onEnvironmentChanged((PriceConstraint) obj);
            // The default also catches negative and out-of-range ids, so any such id reaches
            // resetSponsorSupportDismissal, and its argument must be a Boolean or the cast throws.
            default:
                return Debug.resetSponsorSupportDismissal((Boolean) obj);
        }
    }
}
