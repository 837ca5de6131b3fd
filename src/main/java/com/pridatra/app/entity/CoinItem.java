/*
 * Pairs an itemId with a new betCoinCount, the same two fields BetGroup.ItemsBean holds, so a
 * matching item can be found by itemId.
 */
package com.pridatra.app.entity;

/**
 * Live update of an item's bet coins.
 */
public class CoinItem {
    private String itemId;
    private int betCoinCount;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getBetCoinCount() {
        return betCoinCount;
    }

    public void setBetCoinCount(int betCoinCount) {
        this.betCoinCount = betCoinCount;
    }
}
