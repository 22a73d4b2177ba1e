// Stand-in for the Xiaomi push SDK (a push service no registry serves): the kinds of message
// that the push channel carries, under the SDK's own name.
package com.xiaomi.push;

public enum hh {
    Registration, UnRegistration, Subscription, UnSubscription, SendMessage, Notification, Command
}
