/*
 * Shows a member rights page that works out a starting member type from route and query
 * parameters, then loads member groups and trial members together and builds a pager with one
 * fragment per group. The calls must run in order: resolveInitMemberType, then the view model,
 * then loadMemberGroups, and only on success setupPager, bindGroupSelector, the audio listener,
 * observeMemberType and initFloatingAudio, because these read the lateinit group data. Member type
 * changes come from the view model's LiveData and drive statistics and one-time teacher encourage
 * popups. lastMemberType and selectedMemberType carry the previous and current type between these
 * reports. The home popup and the course tip use per-user, per-day or one-time flags in PrefStore.
 */
package com.vallenix.android.module.vip.rights

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.moment.auido.FloatingAudioManagerView
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.Audio
import com.vallenix.android.business.vip.data.MemberInfo
import com.vallenix.android.business.vip.data.TrailMember
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipMemberRightsActivityBinding
import com.vallenix.android.module.vip.rights.data.HomePopupBean
import com.vallenix.android.module.vip.rights.data.MemberGroup
import com.vallenix.android.module.vip.rights.teacherencourage.EncourageDialogHelper
import com.vallenix.android.module.vip.rights.widget.RightsMemberExpiredDialog
import com.vallenix.android.module.vip.utils.VipEventUtils
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.ApiObserverNew
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

import unnamed.AccountManager
import unnamed.BroadcastRegistration
import unnamed.DensityUtils
import unnamed.StatLogger
import unnamed.JsonUtils
import unnamed.MemberGroupDialog
import unnamed.MemberRepository
import unnamed.MemberRightsViewModel
import unnamed.MemberStatusManager
import io.reactivex.Observable
import unnamed.PrefStore
import unnamed.RightsRepository
import unnamed.StatisticsLogger
import unnamed.StringUtils
import unnamed.ValueCallback2
import unnamed.StatusBarUtils

/**
 * The {coursePrefix} and {coursePrefix2} segments share their names with the PathVariable fields
 * below, and resolveInitMemberType falls back to them when no member type is passed directly.
 */
@Route(
    value = [
        "/member/rights",
        "/{coursePrefix}/member/center",
        "/{coursePrefix2}/member",
        "/member/center",
    ]
)
/**
 * The audio play listener is registered only after the groups load successfully, and onDestroy
 * removes it.
 */
class MemberRightsActivity : BaseActivity(), FloatingAudioManagerView.AudioPlayListener {

    @PathVariable
    private var coursePrefix: String? = null

    @PathVariable
    private var coursePrefix2: String? = null

    /**
     * A value of 0 means no type was given, which makes resolveInitMemberType look for one;
     * onCreate then overwrites this field with the resolved type.
     */
    @RequestParam("memberType")
    private var initMemberType = 0

    @RequestParam
    private var autoDrawMember = false

    @RequestParam("wayType")
    private var wayType = 0

    @RequestParam("memberRight")
    private var initMemberRight = 0

    /**
     * A comma-separated list in which only the first entry made of digits is used, for example
     * "x,12,7" gives 12.
     */
    @RequestParam
    private var memberTypes: String? = null

    /**
     * Checked ahead of both path prefixes when a course prefix is chosen for the member info
     * lookup.
     */
    @RequestParam
    private var tiCourse: String? = null

    @RequestParam("fb_source")
    private var fbSource: String? = null

    /**
     * These three lateinit fields are assigned only inside loadMemberGroups and onCreate, so every
     * method that reads them runs after the groups load successfully.
     */
    private lateinit var memberGroups: List<MemberGroup>
    private lateinit var typeTrailMember: Map<Int, TrailMember>
    private lateinit var viewModel: MemberRightsViewModel

    @ViewBinding
    lateinit var binding: VipMemberRightsActivityBinding
    /**
     * The type reported just before, used to send the "other" page event for it when the type
     * changes; 0 means there is none yet.
     */
    private var lastMemberType = 0
    /**
     * The latest type from the view model, which stays 0 until the first emission; onDestroy
     * reports it.
     */
    private var selectedMemberType = 0

    /**
     * Member types that already had their popup request, so the encourage popup is asked for at
     * most once per type while this activity lives; setupPager adds the initial type because
     * loadHomePopup already covers it.
     */
    private val selectedMemberTypes = HashSet<Int>()

    private lateinit var floatingAudioViewManager: FloatingAudioViewManager

    /**
     * Kept so onDestroy can dismiss the tip and the window does not outlive the activity.
     */
    private var titleTipPopup: PopupWindow? = null

    public override fun getPageId(): String = "vip.center"

    public override fun setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(window)
        StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT)
    }

    /**
     * restore() is posted to the UI thread because the manager works on views and the listener may
     * call back from another thread.
     */
    override fun onAudioPlaying(audio: Audio) {
        val manager = floatingAudioViewManager
        runOnUiThread { manager.restore() }
    }

    override fun onAudioComplete(audio: Audio) {}

    override fun onAudioProgress(progress: Int, duration: Int) {}

    override fun onArticlePlay(audioWrapper: Article) {}

    /**
     * Adds the member status sync action so onBroadcast receives it along with the base actions.
     */
    override fun createBroadcastRegistration(): BroadcastRegistration =
        super.createBroadcastRegistration().addAction(ACTION_MEMBER_STATUS_SYNC, this)

    /**
     * A sync broadcast logs the initial type's member name and releases the cached member status;
     * any other action does nothing, and both branches give Unit.
     */
    override fun onBroadcast(intent: Intent) = if (intent.action == ACTION_MEMBER_STATUS_SYNC) {
        MemberRepository.getInstance()
            .getMemberNameByType(initMemberType)
            .subscribe(object : ApiObserverNew<String>(this) {
                override fun onSuccess(memberName: String) {
                    StatisticsLogger.logEvent(10012921L, "member_type", memberName)
                }
            })
        releaseMemberStatus()
        Unit
    } else {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolution may need a network lookup, so all setup waits in this callback.
        resolveInitMemberType { memberType ->
            this.initMemberType = memberType
            viewModel = ViewModelProvider(this).get(MemberRightsViewModel::class.java)
            // The progress dialog is dismissed whether loading succeeds or fails; on failure no
            // pager, title selector or audio view is set up.
            getDialogManager().showProgress(this, "")
            loadMemberGroups { success ->
                getDialogManager().dismissProgress()
                if (success) {
                    setupPager()
                    bindGroupSelector()
                    FloatingAudioManagerView.getInstance()
                        .addListener(this@MemberRightsActivity)
                    observeMemberType()
                    initFloatingAudio()
                }
            }
        }
    }

    override fun onDestroy() {
        titleTipPopup?.dismiss()
        super.onDestroy()
        // The final report runs with isDestroy true, which sends one "other" event for the current
        // type and ignores lastType.
        recordDataStatistics(selectedMemberType, lastMemberType, true)
        FloatingAudioManagerView.getInstance().removeListener(this)
        releaseMemberStatus()
    }


    private var memberGroupDialog: MemberGroupDialog? = null

    /**
     * The dialog is built on the first tap and reused after that, so the current group is marked
     * selected only once; picking a group moves the pager, and onPageSelected then updates the
     * title.
     */
    private fun bindGroupSelector() {
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.setOnClickListener { view ->
            if (memberGroupDialog == null) {
                val currentGroupIndex = findGroupIndex(initMemberType, memberGroups)
                memberGroups[currentGroupIndex].isSelected = true
                memberGroupDialog = MemberGroupDialog(
                    this,
                    memberGroups,
                    ValueCallback2<MemberGroup> { group ->
                        binding.viewPager.currentItem = memberGroups.indexOf(group)
                    }
                )
            }
            memberGroupDialog!!.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Paging is turned off on this pager, so group changes come from the title dialog setting
     * currentItem.
     */
    private fun setupPager() {
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding.titleView.text = memberGroups[position].courseName
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Every page receives the same initial type, right, auto-draw flag and source; only the
        // group and its trial members differ between pages.
        binding.viewPager.adapter = MemberGroupPagerAdapter(
            supportFragmentManager,
            initMemberType,
            initMemberRight,
            autoDrawMember,
            fbSource,
            memberGroups,
            typeTrailMember
        )

        // autoSelected is set only when the group index is above 0, and in that case the initial
        // report and lastMemberType are skipped here. For example, type 5 found in group 2 moves
        // the pager to 2 with no report. Type 5 in group 0, or in no group, calls
        // recordDataStatistics(5, 0, false) and sets lastMemberType to 5.
        val groupIndex = findGroupIndex(initMemberType, memberGroups)
        var autoSelected = false
        if (groupIndex > 0) {
            binding.viewPager.currentItem = groupIndex
            autoSelected = true
        }
        // Setting the title also posts the one-time course selection tip.
        setCourseTitle(memberGroups[groupIndex].courseName)
        if (!autoSelected) {
            recordDataStatistics(initMemberType, 0, false)
            lastMemberType = initMemberType
        }
        // Only the initial type gets the full home popup check with the expire dialog; later types
        // go through loadEncouragePopup.
        loadHomePopup(initMemberType)
        selectedMemberTypes.add(initMemberType)
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for that
     * position, so arguments are built once per page.
     */
    inner class MemberGroupPagerAdapter(
        fm: FragmentManager,
        private val memberType: Int,
        private val memberRight: Int,
        private val autoDrawMember: Boolean,
        private val fbSource: String?,
        private val memberGroups: List<MemberGroup>,
        private val typeTrailMember: Map<Int, TrailMember>
    ) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = memberGroups.size

        override fun getItem(position: Int): Fragment {
            val fragment = MemberRightsGroupFragment()
            fragment.setArguments(createArguments(position))
            return fragment
        }

        /**
         * Trial members are narrowed to the group's own member types. For example, configs with
         * types 3 and 7 and a typeTrailMember of {3: a, 5: b} give trailMembers [a].
         */
        private fun createArguments(position: Int): Bundle {
            val args = Bundle()
            args.putInt("memberType", memberType)
            args.putInt("memberRight", memberRight)
            args.putBoolean("autoDrawMember", autoDrawMember)
            args.putString("fbSource", fbSource)
            args.putSerializable("memberGroup", memberGroups[position])
            val memberTypes = memberGroups[position].memberConfigs.map { it.memberType }
            val trailTypeToMembers = typeTrailMember.filterKeys { memberTypes.contains(it) }
            args.putSerializable("trailMembers", ArrayList(trailTypeToMembers.values))
            return args
        }
    }

    /**
     * Returns early when there is no content or no expiring type; otherwise it shows the dialog
     * and logs the member name of the initial type.
     */
    private fun showExpireDialog(bean: HomePopupBean.MemberExpireContent?) {
        if (bean == null || bean.expiringMemberTypes.isEmpty()) return
        RightsMemberExpiredDialog(this, getDialogManager(), fbSource).also { dialog ->
            dialog.bindData(bean.memberSaleCenterId, bean.expiringDay, bean.expiringMemberTypes, initMemberType)
        }.show()
        MemberRepository.getInstance()
            .getMemberNameByType(initMemberType)
            .subscribe(object : ApiObserverNew<String>(this) {
                override fun onSuccess(memberName: String) {
                    StatisticsLogger.logEvent(10012919L, "member_type", memberName)
                }
            })
    }

    /**
     * Each emission reports the new type against the previous one, then advances lastMemberType,
     * so a change from 3 to 8 records (8, 3, false) and leaves lastMemberType at 8.
     */
    private fun observeMemberType() {
        viewModel.getMemberTypeLiveData().observe(this) { memberType ->
            selectedMemberType = memberType
            recordDataStatistics(memberType, lastMemberType, false)
            lastMemberType = selectedMemberType
            // The teacher encourage popup is requested only once per member type
            if (!selectedMemberTypes.contains(lastMemberType)) {
                loadEncouragePopup(selectedMemberType)
                selectedMemberTypes.add(selectedMemberType)
            }
        }
    }

    /**
     * popType 2 with teacher encourage data opens the encourage dialog; otherwise the expire
     * dialog opens when shouldShowExpiredDialog allows it. The daily key is written before the
     * dialog shows, so it appears at most once per user per day.
     */
    private fun loadHomePopup(memberType: Int) {
        val rep = RightsRepository.getInstance()
        rep.getHomePopup(memberType).subscribe(object : BaseApiObserver<BaseRsp<HomePopupBean>>(this) {
            override fun onSuccess(data: BaseRsp<HomePopupBean>) {
                val popupData = data.data
                popupData ?: return
                if (popupData.popType == 2 && popupData.teacherEncourage != null) {
                    EncourageDialogHelper().show(
                        this@MemberRightsActivity,
                        popupData.teacherEncourage.activityId,
                        memberType
                    )
                } else if (shouldShowExpiredDialog(popupData)) {
                    PrefStore.putBoolean(PREF_NAME, expiredDialogKey, true)
                    showExpireDialog(popupData.memberExpireContent)
                }
            }
        })
    }

    /**
     * All five conditions must hold. popType 1, expiringDay 1, non-empty expiringMemberTypes and
     * no key for today give true; expiringDay 3 or a key already set today gives false.
     */
    private fun shouldShowExpiredDialog(popupBean: HomePopupBean): Boolean {
        return (
                !PrefStore.getBoolean(PREF_NAME, expiredDialogKey, false)
                        && popupBean.popType == 1
                        && (popupBean.memberExpireContent != null)
                        && !StringUtils.isEmpty(popupBean.memberExpireContent?.expiringMemberTypes)
                        && (popupBean.memberExpireContent?.expiringDay == 1))
    }

    /**
     * Uses the same home popup request as loadHomePopup but acts only on popType 2, so switching
     * types never brings up the expire dialog.
     */
    private fun loadEncouragePopup(memberType: Int) {
        val rep = RightsRepository.getInstance()
        rep.getHomePopup(memberType).subscribe(object: BaseApiObserver<BaseRsp<HomePopupBean>>(this) {
            override fun onSuccess(data: BaseRsp<HomePopupBean>) {
                val popupData = data.data
                popupData ?: return
                if (popupData.popType == 2 && popupData.teacherEncourage != null) {
                    EncourageDialogHelper().show(this@MemberRightsActivity, popupData.teacherEncourage.activityId, memberType)
                }
            }
        })
    }

    private fun releaseMemberStatus() {
        MemberStatusManager.getInstance().release()
    }

    /**
     * Uses the first state whose type matches memberType and does nothing if none matches. On
     * destroy it sends a single "other" event. Otherwise it sends the first event, then an "other"
     * event for lastType when lastType is above 0, then the page view track.
     */
    private fun recordDataStatistics(
        memberType: Int,
        lastType: Int,
        isDestroy: Boolean
    ) {
        MemberStatusManager.getInstance()
            .getMemberStates()
            .subscribe(object : ApiObserverNew<Collection<UserMemberState>>() {
                override fun onSuccess(userMemberStates: Collection<UserMemberState>) {
                    var userState: UserMemberState? = null
                    for (states in userMemberStates) {
                        if (states.memberType == memberType) {
                            userState = states
                            break
                        }
                    }
                    userState ?: return
                    val userType = MemberRepository.getInstance().getMemberStatusText(userState)
                    val isMember = userState.isMember
                    if (isDestroy) {
                        reportMemberPageEvent(fbSource, memberType, isMember, userType, false)
                    } else {
                        reportMemberPageEvent(fbSource, memberType, isMember, userType, true)
                        // hasMember comes from lastType's own state, but userType is still the
                        // status text of the current type.
                        if (lastType > 0) {
                            var hasMember = false
                            for (states in userMemberStates) {
                                if (lastType == states.memberType && states.isMember) {
                                    hasMember = true
                                    break
                                }
                            }
                            reportMemberPageEvent(fbSource, lastType, hasMember, userType, false)
                        }
                        // The fixed page name and the activity's intent go into the page view
                        // properties.
                        VipEventUtils.buildVipRightsProps("会员中心页", userState)
                            .withIntent(intent)
                            .track("fb_vip_pageview")
                    }
                }
            })
    }

    /**
     * When isFirstEvent is true, a member-name event with wayType and userType is also logged once
     * the name arrives.
     */
    private fun reportMemberPageEvent(
        fbSource: String?,
        memberType: Int,
        isMember: Boolean,
        userType: String,
        isFirstEvent: Boolean
    ) {
        if (isFirstEvent) {
            MemberRepository.getInstance()
                .getMemberNameByType(memberType)
                .subscribe(object : ApiObserverNew<String>(this) {
                    override fun onSuccess(memberName: String) {
                        StatisticsLogger.logEvent(
                            10012908L,
                            "way", wayType,
                            "user_type", userType,
                            "member_type", memberName
                        )
                    }
                })
        }

        // Example: isMember true and memberType 12 give ext
        // {"status":"1","fb_source":fbSource,"member_type":"12"}, page_id "memberright_12" and
        // event_id "30001".
        val eventId = if (isFirstEvent) EVENT_MEMBER_RIGHT_FIRST else EVENT_MEMBER_RIGHT_OTHER
        val extMap: MutableMap<String, String?> = HashMap()
        extMap["status"] = if (isMember) "1" else "0"
        extMap["fb_source"] = fbSource
        extMap["member_type"] = "" + memberType
        // The map is turned into JSON before it is cleared, so ext keeps the first three keys
        // while the same map is reused for the top-level fields.
        val ext = JsonUtils.toJson(extMap)
        extMap.clear()
        extMap["ts"] = System.currentTimeMillis().toString() + ""
        extMap["page_id"] = "memberright_$memberType"
        extMap["event_id"] = eventId
        StatLogger.getInstance().log("", extMap, ext)
    }

    private fun initFloatingAudio() {
        floatingAudioViewManager = FloatingAudioViewManager()
        // Ties the floating audio view to audioContainer and to this activity's lifecycle.
        floatingAudioViewManager.attach(this, lifecycle, binding.audioContainer)
    }

    private fun setCourseTitle(title: String) {
        binding.titleView.text = title
        // Posted so titleView has been laid out and its width is known when the tip's x offset is
        // computed.
        binding.titleView.post {
            // The course selection tip is shown only once
            if (!PrefStore.getBoolean(PREF_NAME, SP_TITLE_SELECT_TIP, false)) {
                val popupWindow = PopupWindow(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // A background drawable is set because PopupWindow needs one for outside touches
                // to dismiss it on some platform versions.
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                popupWindow.isOutsideTouchable = true
                val padding = resources.getDimensionPixelSize(R.dimen.vip_rights_title_padding_horizontal)
                // The x offset right-aligns the tip inside the title. For example, with width
                // 600px, density 3 and padding 30px, offsetX is 24 + 30 = 54, popupWidth is 342,
                // and x = 600 - 54 - 342 = 204.
                val offsetX = DensityUtils.dpToPx(16f) / 2 + padding
                val popupWidth = DensityUtils.dpToPx(114f)
                val view = View.inflate(this@MemberRightsActivity, R.layout.vip_rights_select_pop, null)
                popupWindow.contentView = view
                titleTipPopup = popupWindow
                popupWindow.showAsDropDown(
                    binding.titleView,
                    binding.titleView.width - offsetX - popupWidth,
                    0,
                    0
                )
                // The flag is written only after the tip is shown, so it appears once for each
                // PrefStore, whichever group title comes first.
                PrefStore.putBoolean(PREF_NAME, SP_TITLE_SELECT_TIP, true)
            }
        }
    }

    /**
     * Returns the index of the first group whose configs include memberType, or 0 when none does.
     * For example, groups [[1,2],[5]] with type 5 give 1, and type 9 gives 0.
     */
    fun findGroupIndex(memberType: Int, memberGroups: List<MemberGroup>): Int {
        val t = memberGroups.firstOrNull {
            val memberTypes = it.memberConfigs.map { member -> member.memberType }
            memberTypes.contains(memberType)
        }
        val index = if (t != null) {
            memberGroups.indexOf(t)
        } else 0
        return if (index >= 0) index else 0
    }

    private fun loadMemberGroups(callback: ValueCallback2<Boolean>) {
        RightsRepository.getInstance().prefetchGroups(2).execute()
        // zip emits only after both the trial member map and the groups arrive, and the two
        // lateinit fields are assigned inside the zipper before onSuccess runs.
        Observable.zip(
            MemberRepository.getInstance().trailMemberMap,
            RightsRepository.getInstance().memberGroups,
            { trailMemberMap, memberGroupsRsp ->
                typeTrailMember = trailMemberMap
                // If the payload is null, the zipper throws; RxJava delivers that as an error, so
                // onFailed passes false to the callback.
                memberGroups = memberGroupsRsp.data!!
                true
            }
        ).subscribe(object : BaseObserver<Boolean>(this) {
            override fun onSuccess(result: Boolean) {
                callback.accept(result)
            }

            override fun onFailed(errCode: Int, e: Throwable?) {
                super.onFailed(errCode, e)
                callback.accept(false)
            }
        })
    }

    /**
     * The order of precedence is: a positive initMemberType, then the first all-digit entry in
     * memberTypes, then a lookup by prefix (tiCourse, then coursePrefix, then coursePrefix2).
     * Without a prefix, it passes the current initMemberType, which may still be 0.
     */
    private fun resolveInitMemberType(jv: ValueCallback2<Int>) {
        if (initMemberType > 0) {
            jv.accept(initMemberType)
            return
        }
        if (!memberTypes.isNullOrEmpty()) {
            for (code in memberTypes!!.split(",")) {
                if (TextUtils.isDigitsOnly(code)) {
                    jv.accept(code.toInt())
                    return
                }
            }
        }
        // This specific path value is replaced with another before the prefix lookup.
        if ("essay" == coursePrefix2) {
            coursePrefix2 = "shenlun"
        }
        // This local shadows the coursePrefix field, and only the local is used from here on.
        val coursePrefix: String? = when {
            tiCourse.isNullOrEmpty().not() -> {
                tiCourse
            }
            coursePrefix.isNullOrEmpty().not() -> {
                coursePrefix
            }
            coursePrefix2.isNullOrEmpty().not() -> {
                coursePrefix2
            }
            else -> null
        }
        if (coursePrefix.isNullOrEmpty().not()) {
            val rep = MemberRepository.getInstance()
            rep.getMemberInfoByPrefix(coursePrefix).subscribe(object : BaseObserver<MemberInfo>() {
                override fun onSuccess(t: MemberInfo) {
                    jv.accept(t.memberType)
                }

                // A failed lookup falls back to the current initMemberType, so setup still goes
                // on.
                override fun onFailed(i: Int, e: Throwable?) {
                    jv.accept(initMemberType)
                }
            })
        } else {
            jv.accept(initMemberType)
        }
    }

    companion object {
        /**
         * A single preference store holds both the one-time tip flag and the daily expired dialog
         * keys.
         */
        private const val PREF_NAME = "host.member.rights.pref"
        private const val SP_TITLE_SELECT_TIP = "vip_has_show_rights_select_tip"
        private const val ACTION_MEMBER_STATUS_SYNC = "sync.member.status"
        /**
         * The first and other event ids are used by reportMemberPageEvent depending on
         * isFirstEvent.
         */
        private const val EVENT_MEMBER_RIGHT_FIRST = "30001"
        private const val EVENT_MEMBER_RIGHT_OTHER = "30002"

        // Computed on each read, so it follows the current user and day
        private val expiredDialogKey: String get() = String.format(
            "key_member_expired_dialog_time_%s_%s",
            AccountManager.getInstance().userId,
            getDateKey()
        )

        /**
         * Month and day are not zero-padded, so there is one key per calendar day. Because
         * expiredDialogKey is rebuilt on each read, the day follows the current date.
         */
        private fun getDateKey() =
            SimpleDateFormat("yyyy_M_d", Locale.getDefault()).format(Date(System.currentTimeMillis()))
    }
}
