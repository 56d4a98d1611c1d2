/*
 * Builds two lookup tables, filled once when the class initialises, that turn the ordinal of an
 * AppErrorLogErrorType or AppErrorLogLocationType constant into a case number counted from 1, so a
 * switch on either enum can index an array. A constant that is not listed keeps 0 in its slot.
 */
package app.errorlog.database;

import dk.brarono.apperrorlogging.model.AppErrorLogErrorType;
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType;

public abstract class AppErrorLogSwitchMaps {
    public static final int[] $SwitchMap$dk$shape$apperrorlogging$model$AppErrorLogErrorType;
    public static final int[] $SwitchMap$dk$shape$apperrorlogging$model$AppErrorLogLocationType;

    static {
        int[] errorTypes = new int[AppErrorLogErrorType.values().length];
        // Each assignment sits in its own try, so a constant absent from the enum at run time
        // makes NoSuchFieldError skip just that slot instead of failing class initialisation.
        try {
            errorTypes[AppErrorLogErrorType.NetworkError.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypes[AppErrorLogErrorType.InternalAppError.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypes[AppErrorLogErrorType.ExternalSystemError.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$apperrorlogging$model$AppErrorLogErrorType = errorTypes;
        int[] locationTypes = new int[AppErrorLogLocationType.values().length];
        try {
            locationTypes[AppErrorLogLocationType.Station.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            locationTypes[AppErrorLogLocationType.CarWash.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            locationTypes[AppErrorLogLocationType.ParkingZone.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            locationTypes[AppErrorLogLocationType.ElectricCarCharger.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$apperrorlogging$model$AppErrorLogLocationType = locationTypes;
    }
}
