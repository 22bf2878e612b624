package com.velsalin.cercanias.model;

/**
 * Item of the Firebase "shop" node: what the shop row shows and the link its button opens.
 */
public class ShopItem {

    private String title;
    private String description;
    /**
     * The row's button parses this text with Uri.parse and opens it with ACTION_VIEW, as it
     * stands.
     */
    private String link;

    public ShopItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
