/*
 * Award winner whose getNickname returns the nickName field declared here, not any inherited name.
 */
package com.vallenix.android.module.video.play.common.lottery.result;

import com.vallenix.android.business.common.model.User;

public class AwardUser extends User {

    private String nickName;

    @Override
    public String getNickname() {
        return nickName;
    }
}
