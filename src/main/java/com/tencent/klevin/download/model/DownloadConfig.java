/*
 * Holds one immutable set of download settings: limits on redirects and on concurrent downloads,
 * an enabled flag, and the policy, storage, writer, scheduler and buffer pool components. It can
 * only be created through DownloadConfigBuilder, whose build passes its fields to the private
 * constructor. That constructor rejects non-positive limits. The builder offers setters only for
 * enabled, scheduler and buffer pool. Its other fields have package access and stay null unless
 * code in this package assigns them.
 */
package com.tencent.klevin.download.model;

import com.tencent.klevin.download.model.buffer.BufferPool;
import com.tencent.klevin.download.model.policy.Policy;
import com.tencent.klevin.download.model.scheduler.Scheduler;
import com.tencent.klevin.download.model.storage.Storage;
import com.tencent.klevin.download.model.writer.FileWriter;

public final class DownloadConfig {
    public final int maxRedirectedTimes;
    public final int maxDownloadCountSameTime;
    public final BufferPool bufferPool;
    public final boolean enabled;
    public final Scheduler scheduler;
    public final Storage storage;
    public final FileWriter fileWriter;
    public final Policy policy;

    private DownloadConfig(int maxRedirectedTimes, int maxDownloadCountSameTime, boolean enabled,
                           Policy policy, Storage storage, FileWriter fileWriter, Scheduler scheduler, BufferPool bufferPool) {
        // Both checks run before any field is assigned, so invalid input never produces an object.
        // With the builder defaults of 10 and 4, both checks pass.
        if (maxRedirectedTimes <= 0) {
            throw new IllegalArgumentException("config.maxRedirectedTimes must bigger than zero");
        }
        if (maxDownloadCountSameTime <= 0) {
            throw new IllegalArgumentException("config.maxDownloadCountSameTime must bigger than zero");
        }
        this.maxRedirectedTimes = maxRedirectedTimes;
        this.maxDownloadCountSameTime = maxDownloadCountSameTime;
        this.enabled = enabled;
        this.policy = policy;
        this.storage = storage;
        this.fileWriter = fileWriter;
        this.scheduler = scheduler;
        this.bufferPool = bufferPool;
    }

    /**
     * The defaults are 10 redirects, 4 simultaneous downloads and disabled, and the component
     * fields start as null. Each build call creates a new config, so one builder can produce
     * several.
     */
    public final static class DownloadConfigBuilder {
        int maxRedirectedTimes = 10;
        int maxDownloadCountSameTime = 4;
        Policy policy;
        Storage storage;
        FileWriter fileWriter;
        Scheduler scheduler;
        BufferPool bufferPool;
        boolean enabled = false;

        public DownloadConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DownloadConfigBuilder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public DownloadConfigBuilder setBufferPool(BufferPool bufferPool) {
            this.bufferPool = bufferPool;
            return this;
        }

        /**
         * Null components are passed through without any check. Only the two numeric limits are
         * validated.
         */
        public DownloadConfig build() {
            return new DownloadConfig(maxRedirectedTimes, maxDownloadCountSameTime, enabled, policy, storage,
                    fileWriter, scheduler, bufferPool);
        }
    }
}
