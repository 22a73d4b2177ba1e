package unnamed;

/**
 * A lecture shared to the WeChat mini program: the mini program's page type and the lecture's id go
 * with the share (the path "pages/lecture?type=...&id=...").
 */
public class LectureShareContent extends ShareContent {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final long pageType;
    private final String id;

    public LectureShareContent(ShareContent.Builder builder, long pageType, String id) {
        super(builder, 6, WECHAT_PACKAGE);
        this.pageType = pageType;
        this.id = id;
    }

    public String getMiniProgramPath() {
        return "pages/lecture?type=" + pageType + "&id=" + id;
    }
}
