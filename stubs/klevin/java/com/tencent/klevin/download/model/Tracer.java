// Stand-in for the Tencent Klevin ad SDK's downloader (not served by any registry): only what this project's
// com/tencent/klevin sources use.
package com.tencent.klevin.download.model;

import android.os.Trace;

/** Marks sections in the system trace. */
public final class Tracer {
    private Tracer() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
