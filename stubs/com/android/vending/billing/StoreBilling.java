package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app store's billing, which is not rebuilt here: no store is reached. Every
 * purchase is answered unpaid, later (posted to the main looper) as a store answers; only a
 * test's own call to answerNextPaid makes the next answer paid.
 */
public final class StoreBilling {

    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private static boolean nextPaid;

    private StoreBilling() {
    }

    /** For tests only. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    public static void purchase(final String sku, final PurchaseListener listener) {
        final boolean paid = nextPaid;
        nextPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(sku, paid);
            }
        });
    }
}
