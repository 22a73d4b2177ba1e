// Stand-in for the customer-service chat SDK (no registry serves it): makes a message's parts, each
// from its JSON form or empty.
package com.hyphenate.helpdesk.model;

public final class ContentFactory {

    private ContentFactory() {
    }

    public static VisitorInfo createVisitorInfo(String json) {
        return new VisitorInfo();
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String json) {
        return new QueueIdentityInfo();
    }

    public static AgentIdentityInfo createAgentIdentityInfo(String json) {
        return new AgentIdentityInfo();
    }

    public static OrderInfo createOrderInfo(String json) {
        return new OrderInfo();
    }
}
