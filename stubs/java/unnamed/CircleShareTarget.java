// Stand-in for the share SDK's target for the community circle app (an outside app): see ShareContent.
package unnamed;

public class CircleShareTarget extends ShareContent {
    public CircleShareTarget(ShareInfoProvider provider) {
        super(provider, 5, "com.vallenix.circle");
    }
}
