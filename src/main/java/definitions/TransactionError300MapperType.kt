/*
 * Enumerates two variants: generic has ordinal 0 and wash has ordinal 1.
 */
package definitions

enum class TransactionError300MapperType {
  generic,
  wash
}
