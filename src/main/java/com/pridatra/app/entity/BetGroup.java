/*
 * Bet group as the betGroup endpoint returns it for a room, with its selectable items nested as
 * ItemsBean. Its fields mirror the live update messages: LiveBetState shares groupId and status,
 * LiveBetRatio the item's groupId, itemId, isWin, itemStatus and rate, and CoinItem the itemId and
 * betCoinCount. The setters let a group and its items be changed in place.
 */
package com.pridatra.app.entity;

import java.util.List;

/**
 * Bet group of a room's stage; status as Constant.BET_STATUS_*.
 */
public class BetGroup {
    /**
     * The int key that pairs a group with a LiveBetState update and with the groupId field the bet
     * endpoint sends.
     */
    private int groupId;
    private int status;
    private int stage;
    private String name;
    private List<ItemsBean> items;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One selectable outcome of the group; the bet endpoint takes its itemId, not its position in
     * the list.
     */
    public static class ItemsBean {
        private int groupId;
        /**
         * A String, unlike groupId, as in the bet call and in CoinItem and LiveBetRatio.
         */
        private String itemId;
        private String name;
        private int betCoinCount;
        private int isWin;
        private int itemStatus;
        /**
         * Odds of the item as a double; a placed bet keeps its odds in BetRecord.betOdds.
         */
        private double rate;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBetCoinCount() {
            return betCoinCount;
        }

        public void setBetCoinCount(int betCoinCount) {
            this.betCoinCount = betCoinCount;
        }

        public int getIsWin() {
            return isWin;
        }

        public void setIsWin(int isWin) {
            this.isWin = isWin;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
