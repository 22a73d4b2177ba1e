// Stand-in for the customer-service chat SDK (no registry serves it): the agent that the visitor asks for.
package com.hyphenate.helpdesk.model;

public class AgentIdentityInfo extends Content {
    private String agentName;

    public AgentIdentityInfo agentName(String agentName) {
        this.agentName = agentName;
        return this;
    }

    public String getAgentName() {
        return agentName;
    }

    @Override
    public String kind() {
        return "agentUsername";
    }
}
