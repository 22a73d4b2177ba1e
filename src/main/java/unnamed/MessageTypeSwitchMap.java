/*
 * Holds a table from an enum's constant ordinals to fixed case numbers 1 to 7. A switch can then
 * use these numbers and stay correct if the constants are reordered.
 */
package unnamed;

public class MessageTypeSwitchMap {
    /**
     * Sized from the enum when the class loads; a slot never assigned stays 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$xiaomi$push$hh = new int[com.xiaomi.push.hh.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at runtime leaves its slot at
        // 0 instead of stopping the class from loading.
        try {
            $SwitchMap$com$xiaomi$push$hh[com.xiaomi.push.hh.SendMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hh[com.xiaomi.push.hh.Registration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hh[com.xiaomi.push.hh.UnRegistration.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hh[com.xiaomi.push.hh.Subscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hh[com.xiaomi.push.hh.UnSubscription.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hh[com.xiaomi.push.hh.Command.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hh[com.xiaomi.push.hh.Notification.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
