// Stand-in for the customer-service chat SDK (no registry serves it): a request to go from the robot to an agent.
package com.hyphenate.helpdesk.model;

public class ToCustomServiceInfo extends Content {
    @Override
    public String kind() {
        return "transferToKf";
    }
}
