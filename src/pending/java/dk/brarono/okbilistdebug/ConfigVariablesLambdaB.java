/*
 * Maps a stored id to one of 30 static ConfigVariables resolvers, letting one Function1 class
 * serve each of them. Ids 0 to 28 pick a resolver explicitly, and every other id falls to the
 * default. invoke casts its argument to the context type that resolver expects and returns its
 * result unchanged. Ids 2 and 23 expect a ConfigVarContext and the rest a ConfigVarsContext, so a
 * mismatched argument throws ClassCastException.
 */
package dk.brarono.okbilistdebug;

import dk.brarono.configvars.ConfigVarContext;
import dk.brarono.configvars.ConfigVarsContext;

import kotlin.jvm.functions.Function1;

public final class ConfigVariablesLambdaB implements Function1 {
    public final int classId;

    public ConfigVariablesLambdaB(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // Ids 0, 1, 3 to 22 and 24 to 26 all resolve replay entries from a ConfigVarsContext.
            case 0:
                return ConfigVariables.resolveKoegeServicevejReplay((ConfigVarsContext) obj);
            case 1:
                return ConfigVariables.resolveAahaveParkvejReplay((ConfigVarsContext) obj);
            case 2:
                // Id 2 breaks the pattern: it resolves the location replay speed values from a
                // ConfigVarContext.
                return ConfigVariables.resolveLocationReplaySpeedValues((ConfigVarContext) obj);
            case 3:
                return ConfigVariables.resolveKvicklySundbyReplay((ConfigVarsContext) obj);
            case 4:
                return ConfigVariables.resolveSjaellandsbroenReplay((ConfigVarsContext) obj);
            case 5:
                return ConfigVariables.resolveRebaekSoeparkReplay((ConfigVarsContext) obj);
            case 6:
                return ConfigVariables.resolveSimulatorReplay((ConfigVarsContext) obj);
            case 7:
                return ConfigVariables.resolveVesterbroSimulatorReplay((ConfigVarsContext) obj);
            case 8:
                return ConfigVariables.resolveNjalsgadeReplay((ConfigVarsContext) obj);
            case 9:
                return ConfigVariables.resolveIndreKbhReplay((ConfigVarsContext) obj);
            case 10:
                return ConfigVariables.resolveIslandsSjaellandsReplay((ConfigVarsContext) obj);
            case 11:
                return ConfigVariables.resolveOdenseTaktReplay((ConfigVarsContext) obj);
            case 12:
                return ConfigVariables.resolveAfkoerselReplay((ConfigVarsContext) obj);
            case 13:
                return ConfigVariables.resolveRoamingDriveeReplay((ConfigVarsContext) obj);
            case 14:
                return ConfigVariables.resolveRoamingVirtualReplay((ConfigVarsContext) obj);
            case 15:
                return ConfigVariables.resolveNyborgReplay((ConfigVarsContext) obj);
            case 16:
                return ConfigVariables.resolveVestamagerCameraReplay((ConfigVarsContext) obj);
            case 17:
                return ConfigVariables.resolveStarevejReplay((ConfigVarsContext) obj);
            case 18:
                return ConfigVariables.resolveParkingBlueZoneReplay((ConfigVarsContext) obj);
            case 19:
                // Ids 19 and 20 differ only in calling resolveSelbeRixReplay or
                // resolveSelbeRixDebugReplay.
                return ConfigVariables.resolveSelbeRixReplay((ConfigVarsContext) obj);
            case 20:
                return ConfigVariables.resolveSelbeRixDebugReplay((ConfigVarsContext) obj);
            case 21:
                return ConfigVariables.resolveThyboronReplay((ConfigVarsContext) obj);
            case 22:
                return ConfigVariables.resolveSingleRoamingStationReplay((ConfigVarsContext) obj);
            case 23:
                // Id 23 also takes a ConfigVarContext; it resolves the show-messages values.
                return ConfigVariables.resolveShowMessagesValues((ConfigVarContext) obj);
            case 24:
                return ConfigVariables.resolveLocalClusterReplay((ConfigVarsContext) obj);
            case 25:
                return ConfigVariables.resolveHorningReplay((ConfigVarsContext) obj);
            case 26:
                return ConfigVariables.resolveAnyStationReplay((ConfigVarsContext) obj);
            // Ids 27 and 28 and the default resolve the none, price and restricted states.
            case 27:
                return ConfigVariables.resolveNoneState((ConfigVarsContext) obj);
            case 28:
                return ConfigVariables.resolvePriceState((ConfigVarsContext) obj);
            // Id 29 and every unmatched int, negatives included, land here, so an out-of-range id
            // resolves the restricted state instead of throwing.
            default:
                return ConfigVariables.resolveRestrictedState((ConfigVarsContext) obj);
        }
    }
}
