/*
 * Dialog id keyed by station number: equals and hashCode use only stationId, so two ids for the
 * same station match as map keys and in equality checks.
 */
package dialogs;

public final class StationPurchaseFlowId implements DialogId {
    public final int stationId;

    public StationPurchaseFlowId(int stationId) {
        this.stationId = stationId;
    }

    @Override
    public final boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof StationPurchaseFlowId)) {
            return false;
        }
        return this.stationId == ((StationPurchaseFlowId) ob).stationId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The text names StationPurchaseFlowPopover, not this class; for example, id 7 gives
        // StationPurchaseFlowPopover(stationId=7).
        sb.append("StationPurchaseFlowPopover(stationId=");
        sb.append(this.stationId);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.stationId);
    }
}
