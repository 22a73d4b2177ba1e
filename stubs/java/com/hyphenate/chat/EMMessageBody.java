// Stand-in for the customer-service chat SDK (no registry serves it): a message's body.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
