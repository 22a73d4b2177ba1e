package unnamed

/** An item listed in an ArticleContainer. */
interface ArticleItem
