package com.vallenix.android.ubb.latex.element;

/** A piece of a formula in a question's text, shown read-only or, in a blank, editable. */
public abstract class LatexElement {

    public enum Style {
        NORMAL, EDITABLE
    }

    protected Style latexStyle = Style.NORMAL;

    public Style getLatexStyle() {
        return latexStyle;
    }

    public void setLatexStyle(Style latexStyle) {
        this.latexStyle = latexStyle;
    }
}
