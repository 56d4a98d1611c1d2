package app.popover.contract;

/**
 * The companion object of PopoverContract; it holds no state.
 */
public final class PopoverContractCompanion {
    public static final PopoverContractCompanion instance = new PopoverContractCompanion();

    private PopoverContractCompanion() {
    }
}
