/*
 * Three singleton PIN storage choices, so a when over them can be exhaustive.
 */
package torsaria.UIComponents

sealed class PinSavePinInformationType {
    object shouldNotSavePin : PinSavePinInformationType()
    object shouldSavePin : PinSavePinInformationType()
    object shouldSavePinBehindBioAuth : PinSavePinInformationType()
}
