/*
 * Carries the ConnectTask whose outcome is being reported.
 */
package com.fendedex.model;

final class ConnectAttempt {
    final ConnectTask task;

    ConnectAttempt(ConnectTask task) {
        this.task = task;
    }
}
