// Stand-in for the customer-service chat SDK (no registry serves it): an image.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }
}
