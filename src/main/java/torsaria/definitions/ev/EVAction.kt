/*
 * Enumerates the two EV actions, Details and Stop, with ordinals 0 and 1.
 */
package torsaria.definitions.ev

enum class EVAction
{
    Details, Stop
}
