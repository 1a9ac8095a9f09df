package com.mivovex.android.rocketbrowser;

public final class R$xml {
}
