package entrypoints

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * How the parking info card finds the application's component for the micro-onboarding state; it
 * reads the micro-onboarding components off that component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MicroOnboardingEntryPoint
