/*
 * One class serves two banners, chosen by type; all fields but avatar are settable, so a message
 * can be built or changed in code as well as read.
 */
package com.pridatra.app.entity;

/**
 * Win (type other than 1) or combo gift (type 1) banner message.
 */
public class GiftMsg {
    /**
     * Only compared against 1, so type 0 and type 2 both count as a win message.
     */
    private int type;
    private String userId;
    private int giftId;
    private int amount;
    /**
     * Has no setter, so only reflection-based mapping such as Gson can fill it.
     */
    private String avatar;
    private String title;
    private int numberPeople;
    private int round;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumberPeople() {
        return numberPeople;
    }

    public void setNumberPeople(int numberPeople) {
        this.numberPeople = numberPeople;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
