// Stand-in for the share SDK's target for WeChat friends (an outside app): see ShareContent.
package unnamed;

public class WechatShareTarget extends ShareContent {
    public WechatShareTarget(ShareInfoProvider provider) {
        super(provider, 1, "com.tencent.mm");
    }
}
