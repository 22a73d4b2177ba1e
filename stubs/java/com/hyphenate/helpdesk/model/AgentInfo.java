// Stand-in for the customer-service chat SDK (no registry serves it): the agent that answered a message.
package com.hyphenate.helpdesk.model;

public class AgentInfo {
    private final String nickname;

    public AgentInfo(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
