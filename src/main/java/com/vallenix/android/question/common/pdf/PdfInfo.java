package com.vallenix.android.question.common.pdf;

import java.io.File;

import com.blankj.utilcode.util.Utils;

/**
 * A PDF export of an exercise of a question bank: which bank, which exercise, its title, and the
 * file under which a download is kept.
 */
public class PdfInfo {
    private final String tiCourse;
    private final long id;
    private final String name;
    /** "exercise" or "paper": what the id names. */
    private final String kind;

    public PdfInfo(String tiCourse, long id, String name) {
        this(tiCourse, id, name, "exercise");
    }

    public PdfInfo(String tiCourse, long id, String name, String kind) {
        this.tiCourse = tiCourse;
        this.id = id;
        this.name = name;
        this.kind = kind;
    }

    public String getTiCourse() {
        return tiCourse;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    /** Where the downloaded file of this export lies. */
    public File getFile() {
        return new File(Utils.getApp().getFilesDir(), String.format("pdf/%s/%s_%s.pdf", tiCourse, kind, id));
    }

    public static final class Companion {
        public static PdfInfo create(String tiCourse, long exerciseId, String name) {
            return new PdfInfo(tiCourse, exerciseId, name);
        }
    }

    /** The export of a paper or of an exercise. */
    public static final class Builder {
        public final PdfInfo info;

        private Builder(PdfInfo info) {
            this.info = info;
        }

        public static Builder ofPaper(String tiCourse, long exerciseId, String name) {
            return new Builder(new PdfInfo(tiCourse, exerciseId, name, "paper"));
        }

        public static Builder ofExercise(String tiCourse, long exerciseId, String name) {
            return new Builder(new PdfInfo(tiCourse, exerciseId, name, "exercise"));
        }

        public PdfInfo build() {
            return info;
        }
    }
}
