// Stand-in for epublib's Book (an EPUB reading library that no registry serves): the book that a
// BookTransformer hands on and the e-book reader shows, with its title.
package nl.siegmann.epublib.domain;

public class Book {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
