// Stand-in for the share SDK's target for QQ friends (an outside app): see ShareContent.
package unnamed;

public class QqFriendShareTarget extends ShareContent {
    public QqFriendShareTarget(ShareInfoProvider provider) {
        super(provider, 2, "com.tencent.mobileqq");
    }
}
