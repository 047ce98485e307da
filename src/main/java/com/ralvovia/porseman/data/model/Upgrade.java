/*
 * Holds an upgrade notice's version, forced-upgrade flag, url and message. They are set once in
 * the constructor and only read afterwards.
 */
package com.ralvovia.porseman.data.model;

public class Upgrade {
    int version;
    int forceUpgrade;
    String url;
    String message;

    public Upgrade(int version, int forceUpgrade, String url, String message) {
        this.version = version;
        this.forceUpgrade = forceUpgrade;
        this.url = url;
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns the raw int flag, not a boolean, so callers decide which value means forced.
     */
    public int isForceUpgrade() {
        return forceUpgrade;
    }

    public String getMessage() {
        return message;
    }
}
