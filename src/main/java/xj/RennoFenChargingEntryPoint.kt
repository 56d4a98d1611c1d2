package xj

/**
 * The Hilt entry point (its package placed by the shrinker) through which classes that Hilt doesn't
 * inject reach the home (RennoFen) charging repository: the application component that answers it
 * holds the repository's provider, `rennoFenChargingComponentProvider`.
 */
interface RennoFenChargingEntryPoint
