package search

/**
 * A row that an address search can list and hand back when it is picked (a favourite location, a
 * place found by the search). It holds nothing itself: the picker tells the kinds apart by type.
 */
interface SearchItem
