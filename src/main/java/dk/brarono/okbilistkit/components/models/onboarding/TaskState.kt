/*
 * The two states a task can be in: complete or incomplete.
 */
package dk.brarono.okbilistkit.components.models.onboarding

enum class TaskState {
    complete, incomplete
}
