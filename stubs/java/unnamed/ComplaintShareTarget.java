// Stand-in for the share SDK's complaint target (reports content to the vendor's service): see
// ShareContent; the report goes to the vendor's feedback app.
package unnamed;

public class ComplaintShareTarget extends ShareContent {
    public final long contentId;
    public final String tag;

    public ComplaintShareTarget(ShareInfoProvider provider, long contentId, String tag) {
        super(provider, 6, "com.vallenix.feedback");
        this.contentId = contentId;
        this.tag = tag;
    }
}
