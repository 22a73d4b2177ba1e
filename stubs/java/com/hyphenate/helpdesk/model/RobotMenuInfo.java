// Stand-in for the customer-service chat SDK (no registry serves it): a menu that the service offers, with its items.
package com.hyphenate.helpdesk.model;

import java.util.ArrayList;
import java.util.List;

public class RobotMenuInfo {

    private final String title;
    private final List<Item> items = new ArrayList<>();

    public RobotMenuInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private final String id;
        private final String name;

        public Item(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
