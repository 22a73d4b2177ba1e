package unnamed

/** An item of content that a model or panel holds; declares no members. */
interface ContentItem
