package app.factory2

/**
 * The errors shown by the documents' fragments.
 */
class FragmentErrors
