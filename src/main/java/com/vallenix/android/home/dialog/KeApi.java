package com.vallenix.android.home.dialog;

/**
 * The home popup requests of the larger program's lecture API: the page a popup is asked for.
 */
public interface KeApi {
    enum HomePopupRequestType {
        DISCOVERY_PAGE
    }
}
