// Stand-in for the customer-service chat SDK (no registry serves it): a body that carries a file.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private final String remoteUrl;

    protected EMFileMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return new File(localUrl != null ? localUrl : String.valueOf(remoteUrl)).getName();
    }
}
