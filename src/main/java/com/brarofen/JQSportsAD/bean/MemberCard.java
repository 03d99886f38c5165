/*
 * A read-only summary row for a member card on sale, with its cover image nested as an ImageInfo.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A member card on sale (card/getCardList.json). price is a decimal string.
 */
public class MemberCard {
    private int id;
    private String cardType;
    private String name;
    private String content;
    /**
     * Kept as text, so the client does no rounding. Parse it before any arithmetic.
     */
    private String price;
    private ImageInfo coverObj;

    public int getId() {
        return id;
    }

    public String getCardType() {
        return cardType;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public ImageInfo getCoverObj() {
        return coverObj;
    }
}
