/*
 * Combines vehicle selection and vehicle/odometer value requests into one provider interface.
 */
package torsaria.paymentauthorization.okcard.providers

interface OKCardVehicleInformationProviderInterface : OKCardVehicleSelectionProviderInterface, OKCardVehicleAndOdometerValuesProviderInterface
