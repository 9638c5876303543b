/*
 * Gold coin reward pair. The constructor sets both the coin and jf counts, and each setter can
 * change one of them later.
 */
package com.dradera.pgy.bean.common;

/**
 * 金币奖励
 */
public class GoldCoinBg {
    private int goldCoin;
    private int jf;

    public GoldCoinBg(int goldCoin, int jf) {
        this.goldCoin = goldCoin;
        this.jf = jf;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }
}
