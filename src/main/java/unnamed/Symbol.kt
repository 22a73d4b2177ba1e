package unnamed

/** A named marker, told apart by identity: NamedSentinel under the name the channel code uses. */
typealias Symbol = NamedSentinel
