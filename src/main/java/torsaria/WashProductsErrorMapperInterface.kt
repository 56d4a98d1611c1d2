/*
 * Empty interface that only serves as a receiver for washProductsError.
 */
package torsaria

interface WashProductsErrorMapperInterface
