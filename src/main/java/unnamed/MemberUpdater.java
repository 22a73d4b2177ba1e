package unnamed;

/**
 * Told when a question's member video is used: whether it played for a member and whether as a
 * trial. Its implementation comes with the exercise screen's graph (its member state helper).
 */
public interface MemberUpdater {
    void update(long questionId, Boolean member, Boolean trial);
}
