package app.response

/** Header values grouped per name, in arrival order. */
data class HeaderMap(val map: Map<String, List<String>>)
