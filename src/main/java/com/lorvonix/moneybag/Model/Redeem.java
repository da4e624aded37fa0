/*
 * Plain data holder with no logic: each value goes in through its setter and comes out through its
 * getter, and nothing here checks or converts it. Fields the parser never sets stay at Java's
 * defaults, 0 for the ints and null for the Strings.
 */
package com.lorvonix.moneybag.Model;

/**
 * One gift card, or one redeem history entry, as Redeem_impl parses it from the server.
 */
public class Redeem {
    /**
     * tagid and card_type are stored exactly as set; this class gives them no meaning of its own.
     */
    private int tagid;
    private int card_type;
    private String name;
    private int point;
    private int price;
    private String image;
    private String gift_card_name;
    /**
     * color is a plain int, and nothing here limits its range.
     */
    private int color;
    private int history_id;
    /**
     * date, email, mobile, status and reason are kept as the text they were given, with no parsing
     * or validation.
     */
    private String date;
    private String email;
    private String mobile;
    private String status;
    private String reason;

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGift_card_name() {
        return gift_card_name;
    }

    public void setGift_card_name(String gift_card_name) {
        this.gift_card_name = gift_card_name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHistory_id(int history_id) {
        this.history_id = history_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
