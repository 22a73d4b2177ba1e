package unnamed

/** The path commands that PathDataParser reads, each a one-letter token. */
object PathOperators {
    private val operators: Set<String> = "MLHVCSQTAZmlhvcsqtaz".map { it.toString() }.toSet()

    fun all(): Set<String> = operators
}
