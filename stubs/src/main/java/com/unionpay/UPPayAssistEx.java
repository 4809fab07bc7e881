package com.unionpay;

import android.content.Context;

/**
 * Stand-in for UnionPay's UPPayAssistEx (com.unionpay, not served): billing is not rebuilt, so no payment app starts
 * and the order stays unpaid.
 */
public final class UPPayAssistEx {
    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
