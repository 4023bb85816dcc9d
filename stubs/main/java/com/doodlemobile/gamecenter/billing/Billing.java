/*
 * Stand-in for the billing SDK's store. No payment can be made here: every purchase answers
 * unpaid, unless a test's own call to setAnswerPaid says otherwise.
 */
package com.doodlemobile.gamecenter.billing;

public class Billing {
    private static boolean sAnswerPaid;

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    /** Returns whether the purchase was paid; only a paid purchase reaches onPurchaseSuccess. */
    public static boolean purchase(Goods goods) {
        if (!sAnswerPaid)
            return false;
        goods.onPurchaseSuccess();
        return true;
    }
}
