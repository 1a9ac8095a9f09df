/*
 * Describes one download job as an immutable request: where to fetch from, where to save, thread
 * count, start offset, timeout and retry limits, plus listener and interceptor callbacks.
 * Instances come only from the nested builder, which checks nothing, so any field left unset stays
 * null, zero or false. getFilePath joins the folder and file name into the target path, and
 * fileExists looks that path up on disk.
 */
package com.tencent.klevin.download.model;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public class DownloadRequest {
    public final String url;
    public final String fileName;
    public final String folderPath;
    public final String businessId;
    public final long fileSize;
    public final Map<String, String> extMap;
    public final DownloadType downloadType;
    /**
     * threadCount, startOffset, timeout and retryCount are copied unchanged from the builder and
     * are 0 when unset. Their units and ranges are not checked here.
     */
    public final int threadCount;
    public final long startOffset;
    public final long timeout;
    public final int retryCount;
    public final String tag;
    public final Priority priority;
    public final Strategy strategy;
    public final boolean overwrite;

    public final Listener listener;
    public final Interceptor interceptor;

    private DownloadRequest(String url, String fileName, String folderPath, String businessId,
                            String packageName, Priority priority, String extra, long fileSize, Map<String, String> extMap,
                            DownloadType downloadType, int threadCount, Strategy strategy, long startOffset, long timeout,
                            int retryCount, Listener listener, boolean overwrite, Interceptor interceptor, String tag) {
        this.url = url;
        this.fileName = fileName;
        this.folderPath = folderPath;
        this.businessId = businessId;
        this.fileSize = fileSize;
        this.extMap = extMap;
        this.downloadType = downloadType;
        this.threadCount = threadCount;
        this.startOffset = startOffset;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.listener = listener;
        this.interceptor = interceptor;
        this.tag = tag;
        this.priority = priority;
        this.strategy = strategy;
        this.overwrite = overwrite;
    }

    /**
     * TextUtils.isEmpty is true for null or length 0, so a missing folder or name yields an empty
     * string instead of a partial path. Otherwise the parts are joined with the platform
     * separator; for example, folder "/data/dl" and name "a.apk" give "/data/dl/a.apk".
     */
    public String getFilePath() {
        if (TextUtils.isEmpty(folderPath) || TextUtils.isEmpty(fileName)) {
            return "";
        }
        return folderPath + File.separator + fileName;
    }

    /**
     * When getFilePath returns the empty string, new File("") names no existing file, so this
     * returns false whenever the folder or name is missing.
     */
    public boolean fileExists() {
        return new File(getFilePath()).exists();
    }

    /**
     * Unlike the info builder, this one has a no-argument constructor and starts with no defaults:
     * priority, strategy, downloadType, listener and interceptor begin as null, numeric fields as
     * 0, and overwrite as false. build passes these values on as they are unless setters change
     * them.
     */
    public final static class DownloadRequestBuilder {
        private String url;
        private String fileName;
        private String folderPath;
        private String businessId;
        private Priority priority;
        private String extra;
        private long fileSize;
        private String packageName;
        private Map<String, String> extMap;
        private DownloadType downloadType;
        private int threadCount;
        private long startOffset;
        private Strategy strategy;
        private long timeout;
        private int retryCount;
        private Listener listener;
        private Interceptor interceptor;
        private String tag;
        private boolean overwrite;

        public DownloadRequestBuilder setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public DownloadRequestBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public DownloadRequestBuilder setFolderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        public DownloadRequestBuilder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public DownloadRequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }


        /**
         * An empty or null name falls back to the URL the builder holds at that moment, so setUrl
         * must come first. setUrl("u").setFileName("") stores "u", while setFileName("") before
         * any setUrl stores null. The fallback is the whole URL string, which getFilePath then
         * appends to the folder unchanged.
         */
        public DownloadRequestBuilder setFileName(String fileName) {
            this.fileName = TextUtils.isEmpty(fileName) ? url : fileName;
            return this;
        }

        /**
         * Changing the URL later does not update a file name that was already derived from the
         * previous URL.
         */
        public DownloadRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public DownloadRequestBuilder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public DownloadRequestBuilder setStartOffset(long startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public DownloadRequestBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public DownloadRequestBuilder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public DownloadRequestBuilder setDownloadType(DownloadType downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        /**
         * The map is stored by reference without a copy, so later changes the caller makes to it
         * show through the built request's extMap. A second call replaces the map rather than
         * merging into it.
         */
        public DownloadRequestBuilder setExtMap(Map<String, String> extMap) {
            this.extMap = extMap;
            return this;
        }

        public DownloadRequestBuilder setStrategy(Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public DownloadRequestBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public DownloadRequestBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public DownloadRequestBuilder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public DownloadRequestBuilder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new request from the current builder state, so the builder can keep
         * being changed and reused for further requests.
         */
        public DownloadRequest build() {
            return new DownloadRequest(url, fileName, folderPath, businessId, packageName, priority, extra, fileSize,
                    extMap, downloadType, threadCount, strategy, startOffset, timeout, retryCount, listener, overwrite, interceptor, tag);
        }
    }
}
