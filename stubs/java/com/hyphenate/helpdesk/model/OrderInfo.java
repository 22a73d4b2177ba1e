// Stand-in for the customer-service chat SDK (no registry serves it): the goods that the visitor asks about.
package com.hyphenate.helpdesk.model;

public class OrderInfo extends Content {
    private String title;
    private String price;
    private String imageUrl;
    private String itemUrl;

    public OrderInfo title(String title) {
        this.title = title;
        return this;
    }

    public OrderInfo price(String price) {
        this.price = price;
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public OrderInfo itemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String kind() {
        return "order";
    }
}
