package app.action

/** An action of a charging or parking purchase flow, as the analytics events carry it. */
abstract class ChargeAction
