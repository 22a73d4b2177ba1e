package unnamed;

import com.vallenix.android.common.data.BaseData;

/** The body of a question rejection: the answerer's comment. */
public class RejectRequest extends BaseData {
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
