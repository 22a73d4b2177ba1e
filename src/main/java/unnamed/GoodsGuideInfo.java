package unnamed;

/** The title and the subtitle (its labels) of a goods shown with its sale guides. */
public class GoodsGuideInfo {
    private final String title;
    private final String subTitle;

    public GoodsGuideInfo(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
