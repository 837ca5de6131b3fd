/*
 * Read-only bet, filled by Gson, as the bet endpoint answers for a new bet and betRecords lists
 * for a room. It joins the match (series, home and away team), the anchor and the chosen team with
 * the stake and odds.
 */
package com.pridatra.app.entity;

/**
 * A bet of the user.
 */
public class BetRecord {
    private String orderNo;
    private int liveMode;
    private int stage;
    private String betName;
    private String seriesName;
    private String homeTeam;
    private String awayTeam;
    private String anchorName;
    private String gameIcon;
    private String betTeam;
    /**
     * Whole coins, the same unit as the coin field sent to the bet endpoint.
     */
    private int betCoin;
    private double betOdds;
    /**
     * Kept as text; CommonUtil.strToDateFormat can reformat it and returns it unchanged if it does
     * not parse.
     */
    private String betTime;

    public String getOrderNo() {
        return orderNo;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public int getStage() {
        return stage;
    }

    public String getBetName() {
        return betName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getBetTeam() {
        return betTeam;
    }

    public int getBetCoin() {
        return betCoin;
    }

    public double getBetOdds() {
        return betOdds;
    }

    public String getBetTime() {
        return betTime;
    }
}
