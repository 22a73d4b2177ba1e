/*
 * Supplies the account and login routes as RouteMeta entries, built into a new list on every
 * routeList call. All of them use Integer.MAX_VALUE priority, and all open activities except
 * /privacy/update, which is a ROUTING entry. Only the reset_phone path has a placeholder; the
 * other paths are fixed, so extractParams yields only query values for them.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.account.instructor.ProfileInstructorActivity;
import com.vallenix.android.module.account.instructor.RegisterInstructorActivity;
import com.vallenix.android.module.account.login.LoginRouter;
import com.vallenix.android.module.account.login.NormalSelectLoginActivity;
import com.vallenix.android.module.account.login.PasswordLoginActivity;
import com.vallenix.android.module.account.login.PasswordRetrieveActivity;
import com.vallenix.android.module.account.login.VerificationLoginActivity;
import com.vallenix.android.module.course.subject.SubjectSelectActivity;
import com.vallenix.android.module.account.user.ClipAvatarActivity;
import com.vallenix.android.module.account.user.DestroyAccountWebActivity;
import com.vallenix.android.module.account.user.NickEditActivity;
import com.vallenix.android.module.account.user.PasswordResetActivity;
import com.vallenix.android.module.account.user.ResetPhoneActivity;
import com.vallenix.android.module.account.user.RevokePrivacyActivity;
import com.vallenix.android.module.account.user.VerifyAccountActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrivacyUpdateRouter;
import unnamed.RouteProvider;

public class VallenixRouter_account implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetas = new ArrayList<>();

        routeMetas.add(new RouteMeta("/privacy/update", Integer.MAX_VALUE, PrivacyUpdateRouter.class, RouteMeta.Type.ROUTING)); 
        routeMetas.add(new RouteMeta("/assistantInfo", Integer.MAX_VALUE, RegisterInstructorActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/assistant/mine", Integer.MAX_VALUE, ProfileInstructorActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/login/router", Integer.MAX_VALUE, LoginRouter.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/account/login/password/retrieve", Integer.MAX_VALUE, PasswordRetrieveActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/login/select", Integer.MAX_VALUE, NormalSelectLoginActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/login/verification", Integer.MAX_VALUE, VerificationLoginActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/login/password", Integer.MAX_VALUE, PasswordLoginActivity.class, RouteMeta.Type.ACTIVITY)); 
        // This points at a course-module activity; the course provider registers the same class
        // under /subject/select with priority 1.
        routeMetas.add(new RouteMeta("/register/selectSubject", Integer.MAX_VALUE, SubjectSelectActivity.class, RouteMeta.Type.ACTIVITY)); 
        // This entry and the next map two different paths to PasswordResetActivity, so either path
        // reaches it.
        routeMetas.add(new RouteMeta("/account/login/password/reset", Integer.MAX_VALUE, PasswordResetActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/account/resetPassword", Integer.MAX_VALUE, PasswordResetActivity.class, RouteMeta.Type.ACTIVITY)); 
        // token uses the default class [a-zA-Z0-9_-]+, so /account/user/reset_phone/ab-12 yields
        // token=ab-12, while a token containing a dot or = fails to match.
        routeMetas.add(new RouteMeta("/account/user/reset_phone/{token}", Integer.MAX_VALUE, ResetPhoneActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/account/avatar/clip", Integer.MAX_VALUE, ClipAvatarActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/account/revoke/privacy", Integer.MAX_VALUE, RevokePrivacyActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/account/destroy", Integer.MAX_VALUE, DestroyAccountWebActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/account/nick/edit", Integer.MAX_VALUE, NickEditActivity.class, RouteMeta.Type.ACTIVITY)); 
        // This entry and the next send two different paths to VerifyAccountActivity.
        routeMetas.add(new RouteMeta("/account/user/verify_account", Integer.MAX_VALUE, VerifyAccountActivity.class, RouteMeta.Type.ACTIVITY)); 
        routeMetas.add(new RouteMeta("/account/resetPhone", Integer.MAX_VALUE, VerifyAccountActivity.class, RouteMeta.Type.ACTIVITY)); 

        return routeMetas;
    }

}
