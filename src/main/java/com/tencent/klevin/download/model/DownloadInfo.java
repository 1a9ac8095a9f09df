/*
 * Holds the description of one download as a set of public final fields, and the private
 * constructor means instances come only from the nested builder. The builder starts from a URL and
 * lets callers set the folder, file name, title, package name, download type, resumability and
 * extra map entries. build then copies the builder's current values into a new instance. toString
 * joins most fields into one line for logging.
 */
package com.tencent.klevin.download.model;

import java.util.Map;

public class DownloadInfo {
    public final String url;
    public final String fileName;
    public final String folderPath;
    public final String businessId;
    public final Priority priority;
    public final String extra;
    public final long fileSize;
    public final Map<String, String> extMap;
    public final DownloadType downloadType;
    public final String title;
    public final boolean resumable;
    public final String packageName;

    @Override
    public String toString() {
        return "DownloadInfo=[" +
                "url=" + url +
                ", fileName=" + fileName +
                ", folderPath=" + folderPath +
                ", businessId=" + businessId +
                ", priority=" + priority +
                ", extra=" + extra +
                ", fileSize=" + fileSize +
                ", extMap=" + extMap +
                ", downloadType=" + downloadType +
                ", packageName=" + packageName +
                "]";
    }

    private DownloadInfo(String url, String fileName, String folderPath,
                         String businessId, Priority priority, String extra,
                         long fileSize, DownloadType downloadType, boolean resumable,
                         Map<String, String> extMap, String title, String packageName) {
        this.url = url;
        this.fileName = fileName;
        this.folderPath = folderPath;
        this.businessId = businessId;
        this.priority = priority;
        this.extra = extra;
        this.fileSize = fileSize;
        this.downloadType = downloadType;
        this.extMap = extMap;
        this.title = title;
        this.resumable = resumable;
        this.packageName = packageName;
    }

    public final static class DownloadInfoBuilder {
        private String url;
        private String fileName;
        private String folderPath;
        private String businessId;
        /**
         * These initial values are what build uses when no setter changes them. The builder
         * assigns priority, businessId, extra and fileSize nowhere else, so every built instance
         * has NORMAL priority, a null businessId and extra, and a fileSize of 0.
         */
        private Priority priority = Priority.NORMAL;
        private String extra;
        private long fileSize;
        private Map<String, String> extMap;
        private DownloadType downloadType = DownloadType.NORMAL;
        private String packageName;
        private String title;
        private boolean resumable = false;

        /**
         * The URL is fixed here and has no setter, so one builder always describes a single URL.
         */
        public DownloadInfoBuilder(String url) {
            this.url = url;
        }

        public DownloadInfoBuilder setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public DownloadInfoBuilder setFolderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        public DownloadInfoBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public DownloadInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadInfoBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * The first call keeps the caller's map object itself rather than a copy, and later calls
         * putAll into that same map. As a result the caller's first map gains the later entries
         * and must accept puts, and a later key replaces an earlier one with the same key. If the
         * first call passes null, the field stays null and the next call stores its map instead.
         */
        public DownloadInfoBuilder addExtMap(Map<String, String> extMap) {
            if (this.extMap == null) {
                this.extMap = extMap;
            } else {
                this.extMap.putAll(extMap);
            }

            return this;
        }

        public DownloadInfoBuilder setDownloadType(DownloadType downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        /**
         * This can be called at any point and more than once, and each call snapshots the current
         * fields. Instances built from the same builder share one extMap object.
         */
        public DownloadInfo build() {
            return new DownloadInfo(url, fileName, folderPath, businessId,
                    priority, extra, fileSize, downloadType, resumable, extMap, title, packageName);
        }
    }
}
