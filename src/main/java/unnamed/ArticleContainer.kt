/*
 * An Annotated type exposing article items, optional content and a readiness flag.
 */
package unnamed

interface ArticleContainer: Annotated {

    val items: List<ArticleItem>

    val content: ArticleContent?

    val isReady: Boolean
}
