package unnamed;

import io.reactivex.Observable;

/**
 * The logged-in user's avatar URL. The account here keeps no avatar, so it gives "", and the image
 * loader shows its placeholder.
 */
public final class AvatarRepository {

    private AvatarRepository() {
    }

    public static Observable<String> getInstance() {
        return Observable.just("");
    }
}
