// Stand-in for the customer-service chat SDK (no registry serves it): a part that travels with a
// message, under its kind.
package com.hyphenate.helpdesk.model;

public abstract class Content {
    public abstract String kind();
}
