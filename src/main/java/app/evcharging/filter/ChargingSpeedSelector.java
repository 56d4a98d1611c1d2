/*
 * Turns a Boolean toggle into an updated charging-speed filter. invoke reads the new state and
 * asks the stored BrameZaChargingSpeed for a copy with one plug speed set to that state. It then
 * hands the copy to onChange, and classId fixes which speed each instance controls.
 */
package app.evcharging.filter;

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaChargingSpeed;
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChargingSpeedSelector implements Function1<Boolean, Unit> {
    /**
     * Selects the speed being toggled: 0 is Normal, 1 is Fast, and every other value falls to the
     * default branch and means Super.
     */
    public final int classId;
    public final BrameZaChargingSpeed chargingSpeed;
    public final Function1 onChange;

    public ChargingSpeedSelector(BrameZaChargingSpeed chargingSpeed, Function1 onChange, int classId) {
        this.classId = classId;
        this.chargingSpeed = chargingSpeed;
        this.onChange = onChange;
    }

    /**
     * Example: classId 1 with TRUE calls withSpeed(Fast, true) and passes the result to onChange.
     * A null argument throws NullPointerException at booleanValue before onChange runs.
     */
    @Override
    public final Unit invoke(Boolean object) {
        switch (classId) {
            default: {
                boolean newValue = object.booleanValue();
                BrameZaChargingSpeed newFilter = this.chargingSpeed.withSpeed(EVChargingPlugSpeed.Super, newValue);
                this.onChange.invoke(newFilter);

                return Unit.INSTANCE;
            }
            case 1: {
                boolean newValue = object.booleanValue();
                BrameZaChargingSpeed newFilter = this.chargingSpeed.withSpeed(EVChargingPlugSpeed.Fast, newValue);
                this.onChange.invoke(newFilter);

                return Unit.INSTANCE;
            }
            case 0: {
                boolean newValue = object.booleanValue();
                BrameZaChargingSpeed newFilter = this.chargingSpeed.withSpeed(EVChargingPlugSpeed.Normal, newValue);
                this.onChange.invoke(newFilter);

                return Unit.INSTANCE;
            }
        }
    }
}
