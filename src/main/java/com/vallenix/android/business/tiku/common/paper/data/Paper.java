/*
 * Describes an exam paper with its metadata, an optional exercise attempt, a status code and
 * flags, and builds the remote and local locations of the paper's PDF. getUrlPrefix gives a
 * per-question-bank base under the image host, getDownloadUrl appends an exercise id to it, and
 * getDestPath places the file under the current user's directory in one folder per bank.
 */
package com.vallenix.android.business.tiku.common.paper.data;

import com.vallenix.android.common.data.BaseData;

import unnamed.AccountManager;
import unnamed.ApiHosts;
import unnamed.FileHelper;

public class Paper extends BaseData {

    public static final int STATUS_CORRECT_DISABLE = 1;
    public static final int STATUS_CORRECT_ABLE = 2;

    public static final int REAL_PAPER = 1;
    public static final int MODEL_PAPER = 2;

    private long id;
    private String name;
    private PaperMeta paperMeta;
    private PaperExercise exercise;
    private int status;
    private int hasVideo;
    private boolean newPaper;

    public static String getUrlPrefix(String tiKuPrefix) {
        // Example: with tiKuPrefix "abc" the result is imgHost followed by /android/pdf/tiku/abc.
        return String.format("%s/android/pdf/tiku/%s", ApiHosts.imgHost, tiKuPrefix);
    }

    public String getDestPath(String tiKuPrefix) {
        // The folder is userDir/paper_pdf_download/tiKuPrefix, and the paper id, its name and the
        // PDF suffix are passed along to form the file path.
        return FileHelper.buildFilePath(FileHelper.joinPath(AccountManager.getInstance().getUserDir(), "paper_pdf_download", tiKuPrefix),
                String.valueOf(id), name, FileHelper.pdfSuffix);
    }

    public String getDownloadUrl(String tiKuPrefix, long exerciseId) {
        // The paper's own id is not part of the URL; only the bank prefix and the given exerciseId
        // are.
        return String.format("%s/exercise/%s", getUrlPrefix(tiKuPrefix), exerciseId);
    }

    public PaperExercise getExercise() {
        return exercise;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PaperMeta getPaperMeta() {
        return paperMeta;
    }

    public int getStatus() {
        return status;
    }

    public boolean hasNotSubmittedExercise() {
        // Returns false when there is no exercise at all, so a missing exercise is not treated as
        // unsubmitted.
        return exercise != null && !exercise.isSubmitted();
    }

    public boolean hasVideo() {
        // hasVideo is stored as an int flag; only the value 1 counts as true.
        return hasVideo == 1;
    }

    public boolean isNewPaper() {
        return newPaper;
    }

    public void setExercise(PaperExercise exercise) {
        this.exercise = exercise;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPaper(boolean newPaper) {
        this.newPaper = newPaper;
    }

    public void setPaperMeta(PaperMeta paperMeta) {
        this.paperMeta = paperMeta;
    }
}
