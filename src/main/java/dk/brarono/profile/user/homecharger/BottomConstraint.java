package dk.brarono.profile.user.homecharger;

/**
 * Common supertype of the home charger list's items (a charger's card, the buy-more card, the
 * marketing card, the empty card): the panel's states. Declares no members.
 */
public abstract class BottomConstraint extends HomeChargerBaseState {}
