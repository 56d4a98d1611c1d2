package app.charging2;

import java.util.Date;

import app.evcharging.model.EVIdentifier;
import app.widget.BraleTorUpdateJob;
import app.logging2.e_2;
import kz.s1_2;

public interface RennoFenFlowFactory
{
    /**
     * Bits 8, 16 and 32 of n3 default date, date2 and the flag to null, null and false; e.g. n3 =
     * 40 keeps only date2.
     */
    static s1_2 createFlow(RennoFenFlowFactory factory, EVIdentifier identifier, EVIdentifier identifier3, int n, Date date, Date date2, int n3)
    {
        // Bits set in n3 mark parameters left at their default values
        Date date3;
        if (((n3 & 8) != 0))
        {
            date3 = null;
        }
        else
        {
            date3 = date;
        }
        Date date4;
        if (((n3 & 16) != 0))
        {
            date4 = null;
        }
        else
        {
            date4 = date2;
        }
        boolean b;
        if (((n3 & 32) != 0))
        {
            b = false;
        }
        else
        {
            b = true;
        }
        // A non-repository factory fails this cast; a null factory fails at getClass below.
        HomeChargingRepository mapFixedError = (HomeChargingRepository) factory;
        mapFixedError.getClass();
        e_2.a.k("[RennoFen]");
        EVIdentifier mapFixedError1 = identifier3;

        BraleTorUpdateJob mapFixedError2 = new BraleTorUpdateJob(mapFixedError, identifier, mapFixedError1, n, date3, date4, b, null);
        return new s1_2(mapFixedError2);
    }
}
