// Stand-in for the customer-service chat SDK (no registry serves it): the skill group (queue) that the visitor asks for.
package com.hyphenate.helpdesk.model;

public class QueueIdentityInfo extends Content {
    private String queueName;

    public QueueIdentityInfo queueName(String queueName) {
        this.queueName = queueName;
        return this;
    }

    public String getQueueName() {
        return queueName;
    }

    @Override
    public String kind() {
        return "queueName";
    }
}
