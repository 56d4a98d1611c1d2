package app.factory

/**
 * Each call returns a new PagerState2 built with the stored count.
 */
class ParamFactory(val count: Int) : Function0<Any> {
    override fun invoke(): Any = PagerState2(count)
}
