// Stand-in for GrowingIO's start-up Configuration (the auto-track SDK is not served).
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean trackAllFragments;
    String channel;

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
