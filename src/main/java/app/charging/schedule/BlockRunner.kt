package app.charging.schedule

// Runs the given block as the coroutine body.
class BlockRunner(
  val block : () -> Unit
) {

  /**
   * The block is not suspending, so it runs to completion without yielding.
   */
  suspend operator fun invoke() {
    block()
  }
}
