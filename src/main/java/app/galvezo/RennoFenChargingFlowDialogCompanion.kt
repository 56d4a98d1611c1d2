package app.galvezo

/**
 * Type of RennoFenChargingFlowDialog's companion: the home-charging flow's show functions
 * (app.bindingadapters) are declared on it, so callers write RennoFenChargingFlowDialog.showX(...).
 */
open class RennoFenChargingFlowDialogCompanion
