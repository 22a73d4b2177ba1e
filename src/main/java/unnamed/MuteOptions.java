package unnamed;

/** The lengths that a whole group can be muted for, in seconds, with their labels. */
public class MuteOptions {
    public static final String[] LABELS = {"10分钟", "1小时", "12小时", "1天", "永久"};
    public static final long[] DURATIONS = {600L, 3600L, 43200L, 86400L, 4294967295L};
}
