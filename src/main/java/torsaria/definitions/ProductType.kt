/*
 * Closed set of purchasable product kinds, each a singleton with a fixed integer rawValue from 1
 * to 5.
 */
package torsaria.definitions

import kotlin.random.Random

sealed class ProductType(val rawValue: Int)
{
    companion object
    {
        fun random(): ProductType
        {
            val types = listOf(
                fuel,
                truckDiesel,
                wash,
                parking,
                evCharging
            )
            // Picks uniformly among all five kinds using the default Random source.
            return types.random(Random)
        }
    }

    object fuel : ProductType(1)
    object truckDiesel : ProductType(2)
    object wash : ProductType(3)
    object parking : ProductType(4)
    object evCharging : ProductType(5)
}
