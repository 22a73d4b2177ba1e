/*
 * Group of LaTeX elements that also remembers a prefix and a suffix element; setting either one
 * also adds it to the group's elements unless it is already there.
 */
package unnamed;

import com.vallenix.android.ubb.latex.element.LatexElement;

/**
 * 带有前缀和后缀元素的 LatexElement 组
 */
public class LatexPairElement extends LatexElementGroup {
    public LatexElement prefixElement;
    public LatexElement suffixElement;

    public LatexElement getSuffixElement() {
        return suffixElement;
    }

    public LatexElement getPrefixElement() {
        return prefixElement;
    }

    public void setSuffixElement(LatexElement suffixElement) {
        this.suffixElement = suffixElement;
        // The contains check stops a re-set element from being added twice; a prefix or suffix
        // that gets replaced stays in the list.
        if (!elements.contains(suffixElement)) {
            addElement(suffixElement);
        }
    }

    public void setPrefixElement(LatexElement prefixElement) {
        this.prefixElement = prefixElement;
        if (!elements.contains(prefixElement)) {
            addElement(prefixElement);
        }
    }

}
