package clicks

/** Something whose click a ClickHandler3 handles; the handler's kind says what it is. */
interface ClickTarget
