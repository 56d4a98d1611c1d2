package app.factory2

/**
 * Campaign coupon information cached in memory.
 */
class InMemoryCouponCache
