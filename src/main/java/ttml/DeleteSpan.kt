package ttml

/**
 * Marks a stretch of subtitle text that is cut out before the cue is shown (whitespace collapsing
 * then runs over what is left).
 */
class DeleteSpan
