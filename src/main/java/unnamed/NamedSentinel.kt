package unnamed

/** A unique marker object, told apart by identity; prints as its name. */
class NamedSentinel(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
