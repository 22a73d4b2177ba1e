package com.vallenix.android.viewbinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the binding field of a screen, fragment or dialog: its base class inflates the binding
 * class (through its static inflate method), sets it as the content and assigns the field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewBinding {
}
