// Stand-in for the share SDK's target for Weibo (an outside app): see ShareContent.
package unnamed;

public class SimpleAppCompatShareTarget extends ShareContent {
    public SimpleAppCompatShareTarget(ShareInfoProvider provider) {
        super(provider, 4, "com.sina.weibo");
    }
}
