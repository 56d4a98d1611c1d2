package coordinator

/** One entry on a coordinator's stack; entries compare by their hash codes. */
interface CoordinatorEntry
