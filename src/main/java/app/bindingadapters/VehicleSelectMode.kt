package app.bindingadapters

/** The purpose for which the vehicle picker is shown (WashSelectionDuringPurchaseFlow, …). */
abstract class VehicleSelectMode
