// Stand-in for the customer-service chat SDK (no registry serves it): a file sent as a file.
package com.hyphenate.chat;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }
}
