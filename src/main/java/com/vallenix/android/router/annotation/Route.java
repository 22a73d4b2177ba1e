package com.vallenix.android.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The paths (patterns such as "/moment/gonggao/enroll/detail/{articleId}") that open a screen or a
 * router; the route tables list the same paths with their priority.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String[] value();

    int priority() default 0;
}
