package com.vallenix.android.tracker.view;

/**
 * An event on a tracked page's view: its name and what happened.
 */
public class ViewEvent {
    public enum EventType {
        CLICK
    }

    public final String name;
    public final EventType type;

    public ViewEvent(String name, EventType type) {
        this.name = name;
        this.type = type;
    }
}
