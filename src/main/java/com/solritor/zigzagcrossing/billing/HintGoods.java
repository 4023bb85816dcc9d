/*
 * Shop item whose purchase grants elves. onPurchaseSuccess reads the amount for its id from
 * ShopData. If the amount is positive, it queues work for the libGDX render thread that records
 * the payment, adds the elves and, for ad-free items, saves and applies the ad-free flag.
 */
package com.solritor.zigzagcrossing.billing;

import com.badlogic.gdx.Gdx;
import com.solritor.common.Documents;
import com.solritor.common.ShopData;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.doodlemobile.gamecenter.billing.Goods;

public class HintGoods extends Goods {
    private boolean mAdFree;
    private int mGoldNumber;
    /**
     * Index into ShopData's purchased-elves array; ids 0 to 5 are read, and any other id grants
     * nothing.
     */
    private int mId;

    public HintGoods(String sku, int id, boolean adFree) {
        super(sku);
        mAdFree = adFree;
        mId = id;
    }

    @Override
    public void onPurchaseSuccess() {
        switch (mId)
        {
        case 0: mGoldNumber = ShopData.getInstance().getPurchasedElves()[mId];
            break;
        case 1: mGoldNumber = ShopData.getInstance().getPurchasedElves()[mId];
            break;
        case 2: mGoldNumber = ShopData.getInstance().getPurchasedElves()[mId];
            break;
        case 3: mGoldNumber = ShopData.getInstance().getPurchasedElves()[mId];
            break;
        case 4: mGoldNumber = ShopData.getInstance().getPurchasedElves()[mId];
            break;
        case 5: mGoldNumber = ShopData.getInstance().getPurchasedElves()[mId];
            break;
        default:
            mGoldNumber = 0;
        }

        // A zero amount also skips recording the payment and the ad-free flag.
        if (mGoldNumber > 0) {
            // postRunnable runs the body on the render thread in a later frame, not on the thread
            // that called onPurchaseSuccess.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Documents.recordPay(mId);
                    PreferenceHelper.addElve(mGoldNumber);
                    if (mAdFree) {
                        PreferenceHelper.saveAdfree(true);
                        ZigzagCrossingGame.getInstance().setAdfree(true);
                    }
                }
            });
        }
    }
}
