// Stand-in for the share SDK's target for QQ zone (an outside app): see ShareContent.
package unnamed;

public class QqShareTarget extends ShareContent {
    public QqShareTarget(ShareInfoProvider provider) {
        super(provider, 3, "com.tencent.mobileqq");
    }
}
