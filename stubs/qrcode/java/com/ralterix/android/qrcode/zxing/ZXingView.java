// Stand-in for the BGAQRCode-style scanner com.ralterix.android.qrcode (no registry serves it), written from this
// project's callers ui/CodeScanActivity.kt and databinding/ActivityCodeScanBinding.java.
package com.ralterix.android.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.ralterix.android.qrcode.core.QRCodeView;

import java.util.EnumMap;
import java.util.Map;

/** The scanner view that decodes with ZXing (com.google.zxing:core). */
public class ZXingView extends QRCodeView {
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS).getText();
        } catch (ReaderException hybridFailed) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), HINTS).getText();
            } catch (ReaderException notFound) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }
}
