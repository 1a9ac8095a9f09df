// Stand-in for the Tencent Klevin ad SDK's downloader (not served by any registry): only what this project's
// com/tencent/klevin sources use.
package com.tencent.klevin.download.model.buffer;

/** Hands out reusable download buffers. */
public interface BufferPool {
}
