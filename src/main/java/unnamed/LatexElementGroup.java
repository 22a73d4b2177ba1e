package unnamed;

import com.vallenix.android.ubb.latex.element.LatexElement;

import java.util.ArrayList;
import java.util.List;

/** A formula piece made of other pieces, in order; they take the group's style. */
public class LatexElementGroup extends LatexElement {
    protected final List<LatexElement> elements = new ArrayList<>();

    public void addElement(LatexElement element) {
        element.setLatexStyle(getLatexStyle());
        elements.add(element);
    }

    public List<LatexElement> getElements() {
        return elements;
    }
}
