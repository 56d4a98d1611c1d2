package entrypoints

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * How the parking receipt's view model finds the application's component; it makes the
 * receipt's shared components off that component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ParkingReceiptEntryPoint
