package unnamed;

/** A share task whose info is worked out when the share starts (a ShareContent.Builder). */
public abstract class ShareInfoProvider extends ShareContent.Builder {
}
