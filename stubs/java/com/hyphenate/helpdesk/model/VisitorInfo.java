// Stand-in for the customer-service chat SDK (no registry serves it): who the visitor is.
package com.hyphenate.helpdesk.model;

public class VisitorInfo extends Content {
    private String nickName;
    private String phone;
    private String email;
    private String description;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public String kind() {
        return "visitor";
    }
}
