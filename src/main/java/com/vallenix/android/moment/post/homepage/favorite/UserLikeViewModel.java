package com.vallenix.android.moment.post.homepage.favorite;

/**
 * The items the user liked, newest first, paged as the favorites are.
 */
public class UserLikeViewModel extends UserFavoritesViewModel {

    @Override
    public String getListPath() {
        return "/user/like/list";
    }
}
