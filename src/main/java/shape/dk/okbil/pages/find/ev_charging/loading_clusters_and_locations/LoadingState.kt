package shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations

/**
 * Represents the different loading states for loading clusters and locations.
 */
sealed class LoadingState {
    /** Initial state when no loading has occurred yet */
    data object Idle : LoadingState() {
        override val showLoading: Boolean = false
        override val showExtendedLoading: Boolean = false
        override val showError: Boolean = false
    }

    /** Standard loading state */
    data object Loading : LoadingState() {
        override val showLoading: Boolean = true
        override val showExtendedLoading: Boolean = false
        override val showError: Boolean = false
    }

    /** Extended loading state */
    data object ExtendedLoading : LoadingState() {
        /**
         * showExtendedLoading is never true without showLoading in any state.
         */
        override val showLoading: Boolean = true
        override val showExtendedLoading: Boolean = true
        override val showError: Boolean = false
    }

    /** Error state with specific error code */
    data class Error(val errorCode: String) : LoadingState() {
        override val showLoading: Boolean = false
        override val showExtendedLoading: Boolean = false
        override val showError: Boolean = true
    }

    /** Success state */
    data object Success : LoadingState() {
        /**
         * Flags match Idle; only the type tells finished from not started.
         */
        override val showLoading: Boolean = false
        override val showExtendedLoading: Boolean = false
        override val showError: Boolean = false
    }

    /** Cancellation state */
    data object Cancel : LoadingState() {
        /**
         * Same flags as ExtendedLoading, so anything that reads only the flags cannot tell a
         * cancel apart; check the type.
         */
        override val showLoading: Boolean = true
        override val showExtendedLoading: Boolean = true
        override val showError: Boolean = false
    }

    /** Flags telling which parts of the loading UI each state shows */
    abstract val showLoading: Boolean

    abstract val showExtendedLoading: Boolean

    /**
     * Only Error sets this, so a state showing the error always carries an errorCode.
     */
    abstract val showError: Boolean
}
