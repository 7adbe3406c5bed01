package com.fendedex.model;

import java.io.File;

/**
 * Receives the downloaded file of a recommended app, or false and null when there is none.
 */
public interface RecDownloadCallback {
    /**
     * Called from the download's worker thread, not the UI thread.
     */
    void receive(boolean success, File file);
}
