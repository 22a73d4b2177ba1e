package unnamed

/** The content that an ArticleContainer holds once it is ready. */
interface ArticleContent
