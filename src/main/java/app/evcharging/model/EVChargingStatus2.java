package app.evcharging.model;

public abstract class EVChargingStatus2
{
    /**
     * The one StopReasonMapper (a Kotlin object), shared by every status subtype.
     */
    public static final StopReasonMapper Companion = StopReasonMapper.INSTANCE;

    public EVChargingStatus2()
    {
    }

}
