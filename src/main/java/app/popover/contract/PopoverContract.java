/*
 * Interface whose only member is the shared companion constant.
 */
package app.popover.contract;

public interface PopoverContract {

    PopoverContractCompanion Companion = PopoverContractCompanion.instance;

}
