/*
 * Gates paid or free-trial membership actions behind login and drives the buy button for a
 * membership screen. Tourists are sent to login, either directly or through a login-guide dialog
 * when the A/B strategy config says so. For logged-in users, the buy button either claims a free
 * trial through the API or launches the pay flow. A successful claim broadcasts a member-status
 * sync, shows a success dialog and re-binds the button through a dismiss callback. A failed claim
 * offers a retry dialog unless slide verification is required.
 */
package com.vallenix.android.module.vip

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.vallenix.android.abtest.data.LoginGuideStrategy
import com.vallenix.android.abtest.data.StrategyConfig
import com.vallenix.android.business.common.security.verification.SlideVerifyManager
import com.vallenix.android.business.vip.data.TrailMember
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.vip.membercenter.MemberGetFreeFailedDialog
import com.vallenix.android.module.vip.rights.RightsUtils
import com.vallenix.android.module.vip.rights.widget.RightsMemberGetFreeSuccessDialog
import com.vallenix.android.retrofit.observer.ApiObserverNew
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale
import unnamed.ApiFactory
import unnamed.Callback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.LoginGuideDialog
import unnamed.LoginHelper
import unnamed.MemberRepository
import unnamed.AbTestManager
import unnamed.Tracker

class PayHelper(
    private val activity: FbActivity
) {
    /**
     * Returns true at once for a tourist, before the strategy config arrives, so callers must stop
     * their pay flow on true. The login prompt then appears asynchronously. Returns false for
     * logged-in users.
     */
    fun checkTouristForPay(): Boolean {
        if (LoginHelper.getInstance().isTourist()) {
            AbTestManager.getInstance().getStrategyConfig()
                .subscribe(object : ApiObserverNew<StrategyConfig>(activity) {
                    // If the strategy config cannot be fetched, login is launched directly rather
                    // than leaving the tourist with no prompt.
                    override fun onFailed(e: Throwable) {
                        launchLogin()
                    }

                    private fun launchLogin() {
                        LoginHelper.launchLogin(activity)
                    }

                    override fun onSuccess(rsp: StrategyConfig) {
                        // Only a strategy hit shows the guide dialog first; its confirm action
                        // leads to the same login launch as every other path.
                        if (LoginGuideStrategy.hit(rsp)) {
                            LoginGuideDialog(
                                activity, activity.getDialogManager(),
                            ) {
                                launchLogin()
                            }.show()
                        } else {
                            launchLogin()
                        }
                    }
                })
            return true
        }
        return false
    }

    /**
     * The runnable runs only after a successful claim, once the success dialog is dismissed and
     * the activity is still alive. Failure never runs it.
     */
    fun claimTrailMember(
        trailMember: TrailMember,
        memberTitle: String,
        runnable: Runnable?,
    ) {
        val trailMemberId: Int = trailMember.getId()
        val period: Int = trailMember.getPeriod()
        ApiFactory.getApi().drawTrailMember(trailMemberId, 8)
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(isSuccess: Boolean) {
                    // The response can arrive after the activity has finished, so no broadcast,
                    // dialog or tracking happens then.
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        return
                    }
                    // Local broadcast so other in-process screens can refresh membership state
                    // after the claim.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("sync.member.status"))
                    val dlg: RightsMemberGetFreeSuccessDialog = RightsMemberGetFreeSuccessDialog(
                        activity, activity.getDialogManager()
                    )
                    // Builds the rights text from the trial period and the member title, for
                    // example period 7 with the given title.
                    dlg.setRightsText(
                        String.format(
                            "%s天%s会员权益",
                            period,
                            memberTitle
                        )
                    )
                    dlg.show()
                    // The success dialog's dismissal is the only trigger for the caller's
                    // follow-up work.
                    dlg.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
                        if (activity.isDestroyed()) {
                            return@OnDismissListener
                        }
                        activity.runOnUiThread(Runnable {
                            if (runnable != null) {
                                runnable.run()
                            }
                        })
                    })
                    Tracker.create().withIntent(activity.getIntent()).put("vip_type", trailMember.getMemberType())
                        .put("free_day", trailMember.getPeriod()).track("fb_feervip_get")
                }

                override fun onFailed(code: Int, e: Throwable?) {
                    super.onFailed(code, e)
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        return
                    }
                    // When slide verification is required, no failure dialog is shown.
                    if (SlideVerifyManager.isVerificationRequired(code)) {
                        return
                    }
                    // The retry calls this method again with the same trial, title and runnable,
                    // so repeated failures can chain retries.
                    MemberGetFreeFailedDialog(
                        activity,
                        activity.getDialogManager(),
                        Runnable { claimTrailMember(trailMember, memberTitle, runnable) }).show()
                }
            })
    }

    fun updateBuyView(
        buyView: TextView, userMemberState: UserMemberState, member: TrailMember?,
        memberTitle: String?, callback: Callback<String?, Void?>?,
    ) {
        // Computed once when the view is bound and captured by the click listener. The label and
        // the action stay in sync until the next updateBuyView call. Example: period 7 with
        // canDraw true gives a free 7-day claim label; period 0 falls back to the open or renew
        // label.
        val freeDraw: Boolean = member != null && member.getPeriod() > 0 && member.canDraw()
        if (freeDraw) {
            buyView.setText(
                String.format(
                    Locale.getDefault(),
                    "免费领取%d天会员",
                    member!!.getPeriod()
                )
            )
        } else {
            buyView.setText(if (userMemberState.isHasBeenMember()) "立即续费" else "立即开通")
        }
        buyView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // Tourists go to login without any membership lookup. The click is still reported
                // before returning.
                if (LoginHelper.getInstance().isTourist()) {
                    LoginHelper.launchLogin(activity)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The member name is resolved asynchronously. The click action itself only happens
                // in onSuccess.
                MemberRepository.getInstance().getMemberNameByType(userMemberState.getMemberType())
                    .subscribe(object : ApiObserverNew<String>(activity) {
                        override fun onSuccess(memberName: String) {
                            if (freeDraw) {
                                // The fetched member name, not memberTitle, is passed as the title
                                // for the claim.
                                claimTrailMember(member!!, memberName, Runnable {
                                    // After a claim, the local state is marked as already a member
                                    // and no longer drawable. Re-binding then switches the button
                                    // to the renew label and the pay action.
                                    userMemberState.setHasBeenMember(true)
                                    member.setCanDraw(false)
                                    updateBuyView(
                                        buyView, userMemberState, member, memberTitle,
                                        callback
                                    )
                                })
                            } else {
                                RightsUtils.launchPay(
                                    activity, userMemberState.getMemberType(),
                                    memberTitle
                                )
                                // The callback fires only on the pay path, with the resolved
                                // member name.
                                callback?.apply(memberName)
                            }
                        }
                    })
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }
}
