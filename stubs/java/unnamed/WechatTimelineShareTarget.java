// Stand-in for the share SDK's target for WeChat moments (an outside app): see ShareContent.
package unnamed;

public class WechatTimelineShareTarget extends ShareContent {
    public WechatTimelineShareTarget(ShareInfoProvider provider) {
        super(provider, 0, "com.tencent.mm");
    }
}
