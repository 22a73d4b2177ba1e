// Stand-in for epublib's TOCReference (an EPUB reading library that no registry serves): one entry of
// a book's table of contents, with its title.
package nl.siegmann.epublib.domain;

public class TOCReference {
    private final String title;

    public TOCReference(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
