package unnamed

import android.text.Html

/** Reads a rich text (UBB markup) into the document that a UbbView shows: its styled text. */
class UbbDocumentParser {
    fun parse(ubb: String?): CharSequence =
        Html.fromHtml(ubb ?: "", Html.FROM_HTML_MODE_COMPACT)
}
