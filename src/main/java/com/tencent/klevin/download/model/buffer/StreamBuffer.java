/*
 * Reads bytes from an InputStream into one reusable direct ByteBuffer, staging each read in a
 * smaller byte array and summing how long the reads take. The cycle is read, which clears the
 * buffer and fills it from position 0 up to a requested count or the stream's end, then
 * flipBuffer, which exposes exactly the bytes just read. The next read overwrites them. readTime
 * keeps growing across reads until reset zeroes it.
 */
package com.tencent.klevin.download.model.buffer;

import android.os.SystemClock;

import com.tencent.klevin.download.model.Tracer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class StreamBuffer {
    private final int capacity;
    private final ByteBuffer buffer;
    private final byte[] chunk;
    private long readTime = 0L;
    private long streamReadTime = 0L;
    private long copyTime = 0L;

    /**
     * The direct buffer gets chunkSize bytes beyond capacity, while fillBuffer never writes more
     * than capacity bytes in one call.
     */
    public StreamBuffer(int capacity, int chunkSize) {
        this.capacity = capacity;
        buffer = ByteBuffer.allocateDirect(capacity + chunkSize);
        chunk = new byte[chunkSize];
    }

    /**
     * bytes means that how much bytes we need. less than 0 means use buffer size.
     */
    private int fillBuffer(InputStream stream, long bytes) throws IOException {
        ((Buffer) buffer).clear();
        // A negative count means fill up to capacity, and a count larger than capacity is cut down
        // to it. With capacity 8192, chunk 1024 and bytes 3000, max is 3000, the reads ask for
        // 1024, 1024, then 952, and the method returns 3000 unless the stream ends first.
        long max = bytes < 0 ? capacity : Math.min(bytes, capacity);
        int bufferSize = (int) Math.min(max, chunk.length);
        int bufferTotal = 0;
        int bytesRead;
        while (true) {
            long startTime = SystemClock.elapsedRealtime();
            bytesRead = stream.read(chunk, 0, bufferSize);
            streamReadTime += SystemClock.elapsedRealtime() - startTime;
            // A zero-byte read when bytes were requested is retried at once rather than treated as
            // the end. With bytes 0 the request size is 0, so the zero read falls through and the
            // method returns 0.
            if (bytesRead == 0 && bufferSize > 0) {
                continue;
            }
            // -1 is returned only when the stream ends before this call got any byte. Otherwise
            // the partial count is returned, and the end shows up on the next call.
            if (bytesRead == -1) {
                if (bufferTotal > 0) {
                    return bufferTotal;
                }
                return bytesRead;
            } else {
                long startTime2 = SystemClock.elapsedRealtime();
                buffer.put(chunk, 0, bytesRead);
                copyTime += SystemClock.elapsedRealtime() - startTime2;
                bufferTotal += bytesRead;
                ((Buffer) buffer).position(bufferTotal);
                if (bufferTotal >= max) {
                    return bufferTotal;
                }
                bufferSize = (int) Math.min(max - bufferTotal, chunk.length);
            }
        }
    }

    /**
     * This returns fillBuffer's count or -1, adds the elapsed time to readTime, and wraps the work
     * in a trace section named read_bytes.
     */
    public int read(InputStream stream, long bytes) throws IOException {
        Tracer.beginSection("read_bytes");
        long startTime = SystemClock.elapsedRealtime();
        int ret = fillBuffer(stream, bytes);
        readTime += SystemClock.elapsedRealtime() - startTime;
        Tracer.endSection();
        return ret;
    }

    public final long getReadTime() {
        return readTime;
    }

    /**
     * Only the timing totals are zeroed; the buffered bytes stay until the next read or
     * clearBuffer.
     */
    public void reset() {
        readTime = 0L;
        streamReadTime = 0L;
        copyTime = 0L;
    }

    public void clearBuffer() {
        ((Buffer) buffer).clear();
    }

    /**
     * This sets the limit to the bytes the last read filled and the position to 0, so the caller
     * drains exactly those bytes. A second flip without a read in between sets the limit to the
     * current position.
     */
    public ByteBuffer flipBuffer() {
        ((Buffer) buffer).flip();
        return buffer;
    }

    public void release() {

    }
}
