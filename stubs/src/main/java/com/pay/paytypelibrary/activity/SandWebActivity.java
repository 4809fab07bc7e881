package com.pay.paytypelibrary.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Sandpay's SandWebActivity (com.pay.paytypelibrary, not served): billing is not rebuilt, so it answers
 * unpaid (RESULT_CANCELED) at once; only a test may set paid first.
 */
public class SandWebActivity extends Activity {
    private static boolean paid;

    /** For tests only. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
