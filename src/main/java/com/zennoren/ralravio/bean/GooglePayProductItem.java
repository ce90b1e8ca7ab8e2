/*
 * One product for sale, REMOVE_AD, whose fixed amount of 99 is read through getAmount.
 */
package com.zennoren.ralravio.bean;

/** The products sold through Google Play, with their amount in US cents. */
public enum GooglePayProductItem {
    REMOVE_AD(99);

    private final int amount;

    GooglePayProductItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
