// Stand-in for the BGAQRCode-style scanner com.ralterix.android.qrcode (no registry serves it), written from this
// project's callers ui/CodeScanActivity.kt and databinding/ActivityCodeScanBinding.java.
package com.ralterix.android.qrcode.core;

import android.content.Context;
import android.view.View;

/** The scan frame (drawn as nothing here) and its tip text. */
public class ScanBoxView extends View {
    private String tipText;

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
