/*
 * Maps a stored id to one of 30 static ConfigVariables resolvers, so one Function1 class can stand
 * in for each resolver. Ids 0 to 28 each name a resolver, and any other id falls to the default.
 * invoke casts its argument to the context type that resolver takes and returns the resolver's
 * result unchanged. Ids 10 and 21 take a ConfigVarContext and all others a ConfigVarsContext, so
 * the caller must pass the matching type or the cast throws ClassCastException.
 */
package dk.brarono.okbilistdebug;

import dk.brarono.configvars.ConfigVarContext;
import dk.brarono.configvars.ConfigVarsContext;

import kotlin.jvm.functions.Function1;

public final class ConfigVariablesLambdaA implements Function1 {
    public final int classId;

    public ConfigVariablesLambdaA(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // Ids 0 to 9 resolve the region replay entry, the three accuracy entries, the three
            // speed entries and the three message entries.
            case 0:
                return ConfigVariables.resolveRegionReplay((ConfigVarsContext) obj);
            case 1:
                return ConfigVariables.resolveAccuracy50((ConfigVarsContext) obj);
            case 2:
                return ConfigVariables.resolveAccuracy100((ConfigVarsContext) obj);
            case 3:
                return ConfigVariables.resolveAccuracy500((ConfigVarsContext) obj);
            case 4:
                return ConfigVariables.resolveNormalSpeed((ConfigVarsContext) obj);
            case 5:
                return ConfigVariables.resolveSlowSpeed((ConfigVarsContext) obj);
            case 6:
                return ConfigVariables.resolveSuperSlowSpeed((ConfigVarsContext) obj);
            case 7:
                return ConfigVariables.resolveShowMessagesNone((ConfigVarsContext) obj);
            case 8:
                return ConfigVariables.resolveShowAllMessages((ConfigVarsContext) obj);
            case 9:
                return ConfigVariables.resolveClearAllMessages((ConfigVarsContext) obj);
            // Id 10 resolves the environment values from a single ConfigVarContext, unlike its
            // neighbours.
            case 10:
                return ConfigVariables.resolveEnvironmentValues((ConfigVarContext) obj);
            // Ids 11 to 20 and 22 to 25 resolve environment entries, each from a
            // ConfigVarsContext.
            case 11:
                return ConfigVariables.resolveTst2Environment((ConfigVarsContext) obj);
            case 12:
                return ConfigVariables.resolveLoadBalancerEnvironment((ConfigVarsContext) obj);
            case 13:
                return ConfigVariables.resolveLoadBalancer1Environment((ConfigVarsContext) obj);
            case 14:
                return ConfigVariables.resolveLoadBalancer2Environment((ConfigVarsContext) obj);
            case 15:
                return ConfigVariables.resolveLoadBalancer3Environment((ConfigVarsContext) obj);
            case 16:
                return ConfigVariables.resolveTst2DevEnvironment((ConfigVarsContext) obj);
            case 17:
                return ConfigVariables.resolveTst3ProdtestEnvironment((ConfigVarsContext) obj);
            case 18:
                return ConfigVariables.resolveProductionEnvironment((ConfigVarsContext) obj);
            case 19:
                return ConfigVariables.resolveDefaultEnvironment((ConfigVarsContext) obj);
            case 20:
                return ConfigVariables.resolveTst3PrdtstEnvironment((ConfigVarsContext) obj);
            // Id 21, like id 10, takes a ConfigVarContext; it resolves the location replay values.
            case 21:
                return ConfigVariables.resolveLocationReplayValues((ConfigVarContext) obj);
            case 22:
                return ConfigVariables.resolveTstEnvironment((ConfigVarsContext) obj);
            case 23:
                return ConfigVariables.resolveTst4Environment((ConfigVarsContext) obj);
            case 24:
                return ConfigVariables.resolveTst5Environment((ConfigVarsContext) obj);
            case 25:
                return ConfigVariables.resolveTstLbEnvironment((ConfigVarsContext) obj);
            // Ids 26 to 28 and the default resolve replay entries.
            case 26:
                return ConfigVariables.resolveDefaultReplay((ConfigVarsContext) obj);
            case 27:
                return ConfigVariables.resolveRosenhojReplay((ConfigVarsContext) obj);
            case 28:
                return ConfigVariables.resolveNearKoegeReplay((ConfigVarsContext) obj);
            // The default catches 29 and every other unmatched int, negatives included, so an
            // out-of-range id still calls resolveKoegeCentervejReplay instead of throwing.
            default:
                return ConfigVariables.resolveKoegeCentervejReplay((ConfigVarsContext) obj);
        }
    }
}
