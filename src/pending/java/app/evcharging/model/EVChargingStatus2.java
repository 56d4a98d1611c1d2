package app.evcharging.model;

public abstract class EVChargingStatus2
{
    /**
     * A single StopReasonMapper shared by every status subtype, created at class initialization.
     */
    public static final StopReasonMapper Companion = new StopReasonMapper();

    public EVChargingStatus2()
    {
    }

}
