/*
 * Combines enabled-state queries, activation control and demo location configuration into one
 * interface.
 */
package dk.brarono.okbilistkit.components.models.application.demo

interface AppDemoComponentInterface :
    AppDemoEnabledInterface,
    AppDemoComponentActivationInterface,
    AppDemoConfigurationInterface
