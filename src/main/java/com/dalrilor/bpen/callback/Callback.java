/*
 * Single-method hook through which an untyped result object is delivered.
 */
package com.dalrilor.bpen.callback;

public interface Callback {
    void callback(Object obj);
}
