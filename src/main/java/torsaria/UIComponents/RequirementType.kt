/*
 * A closed set of requirement kinds, biometric or none, each a singleton object.
 */
package torsaria.UIComponents

sealed class RequirementType {
    object biometric : RequirementType()
    object none : RequirementType()
}
