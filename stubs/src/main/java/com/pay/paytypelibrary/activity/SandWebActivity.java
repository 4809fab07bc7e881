package com.pay.paytypelibrary.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Sandpay's SandWebActivity (com.pay.paytypelibrary, not served): billing is not rebuilt, so it answers
 * unpaid (RESULT_CANCELED) at once.
 */
public class SandWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
