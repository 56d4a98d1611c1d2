package pricing

/**
 * The home charger's electricity prices as the home-charging repository is handed them;
 * app.adapters.PricingRepository is the one implementation, and its readers take its prices from it.
 */
interface ElectricityPricingComponent
