package titlecard

/** Whether a title card still waits for its title or shows it. */
enum class TitleCardStatus { Loading, Loaded }
