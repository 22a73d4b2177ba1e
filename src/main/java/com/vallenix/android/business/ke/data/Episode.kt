/*
 * Episode data model with a constructor default for every field, read by Moshi through a generated
 * adapter and by Gson, whose @SerializedName on title also accepts a "name" key. Fields such as
 * type, playStatus, mediaType and teachChannel hold codes that match the companion constants. Most
 * boolean flags are private and are read through is-prefixed getters marked @PropertyGetter, while
 * two checks derive their answer from several fields. Sizes arrive in megabytes and are turned
 * into bytes on request, and writeJson passes the whole object to JsonHelper.
 */
package com.vallenix.android.business.ke.data

import com.vallenix.android.network.IJsonable
import com.google.gson.annotations.SerializedName
import unnamed.JsonHelper
import com.squareup.moshi.JsonClass
import unnamed.PropertyGetter
import unnamed.StringUtils

@JsonClass(generateAdapter = true)
open class Episode constructor(
    val id : Long = 0,
    /** エピソード種別 EPISODE_TYPE_*** */
    val type : Int = 0,
    /** コンテンツprefix */
    var kePrefix : String? = null,
    val bizType : Int = 0,
    val bizId : Long = 0,

    @SerializedName(value = "title", alternate = ["name"])
    val title : String? = null,
    val startTime : Long = 0,
    val endTime : Long = 0,
    val keynoteId : Int = 0,
    val materialId: String? = null,
    var teacher : Teacher? = null,

    val episodeStat : EpisodeStat? = null,
    var episodeWatch : EpisodeWatch? = null,
    /** 授業チャンネル TEACH_CHANNEL_*** */
    val teachChannel : Int = 0,
    val duration : Int = 0,
    //播放状态，PLAY_STATUS_*****
    var playStatus : Int = 0,
    /** メディアタイプ MEDIA_TYPE_*** */
    val mediaType : Int = 0,
    val replayDataVersion : Int = 0,
    /** オフラインサイズ（MB） */
    val offlineSize : Float = 0f,
    /** 節約モードのオフラインサイズ（MB） */
    val saveModeOfflineSize : Float = 0f,
    val realMediaSizes : Map<Int, Long>? = null,
    val contentId : Int = 0,
    private val hasVideo : Boolean = false,
    private val hasPermission : Boolean = false,

    val liveConfig : LiveConfig? = null,
    private val supportLive : Boolean = false,
    private val supportReplay : Boolean = false,
    private val hasAudition : Boolean = false,
    private val canFavorite : Boolean = false,
    /** タブレットのペン入力 */
    private val enablePadPencil : Boolean = false,
    /** ユーザーはメモがありますか */
    private val hasEpisodeNote : Boolean = false,

    val noteMaterialId : String? = null,
    private val hasEpisodeCards : Boolean = false,

    /** 優待割引表示の有無 */
    private val showSalePosition : Boolean = false,
    /** 値下げコンテンツの位置 */
    val salePositionId : Int = 0,
    /** 視聴にサインインが必要か */
    private val needSignIn : Boolean = false,
    val bookNote : BookNote? = null,
    private val lockedForShouna : Boolean = false,
    private val hasBackgroundVideo : Boolean = false,
    /** 空の場合 isHasBackgroundVideo は false */
    val backgroundVideoUrl: String? = null,
) : IJsonable {

    // Code values for type, playStatus, mediaType, teachChannel and kePrefix; within this class
    // only EPISODE_TYPE_PRIME_LIVE and EPISODE_TYPE_TV are read, by isSupportSaveMode.
    companion object {
        const val EPISODE_TYPE_MULTI_MIC = 20
        //テレビ番組
        const val EPISODE_TYPE_TV = 25
        const val EPISODE_TYPE_ZIXI = 12

        const val EPISODE_TYPE_SHOUNA = 31
        const val KE_PREFIX_SHOUNA = "shjn"
        const val EPISODE_TYPE_TIKU = 5
        const val EPISODE_TYPE_PRIME_LIVE = 19

        const val EPISODE_TYPE_COOK = 32

        //общий тип
        const val CONTENT_TYPE_COMMON = 0
        /**未知のタイプ*/
        const val CONTENT_TYPE_UNKNOWN = -1
        /**面接コンテンツ*/
        const val CONTENT_TYPE_INTERVIEW = 6

        //未開始
        const val PLAY_STATUS_COMING = 0
        /**授業中*/
        const val PLAY_STATUS_LIVE = 1
        /**授業終了、変換中*/
        const val PLAY_STATUS_CONVERTING = 2
        //リプレイ提供
        const val PLAY_STATUS_REPLAY = 3
        //コンテンツ期限切れ
        const val PLAY_STATUS_EXPIRED = 4
        /**旧バージョン互換*/
        const val PLAY_STATUS_COMPATIBLE_OLD_VERSION = 10

        /**自社メディア*/
        const val MEDIA_TYPE_VALLENIX_OWNED = 0
        /**ビデオ*/
        const val MEDIA_TYPE_VIDEO = 1
        /**オーディオ*/
        const val MEDIA_TYPE_AUDIO = 2

        /**オフライン*/
        const val TEACH_CHANNEL_OFFLINE = -1
        /**オンライン授業*/
        const val TEACH_CHANNEL_ONLINE = 1
    }


    // Converts megabytes to bytes in Float arithmetic and truncates toward zero; 1.5f gives
    // 1572864, and the 0f default gives 0.
    fun getOfflineSizeBytes(): Long = (offlineSize * 1024 * 1024).toLong()

    // Same conversion applied to the save-mode size; 0.25f yields 262144.
    fun getSaveModeOfflineSizeBytes(): Long = (saveModeOfflineSize * 1024 * 1024).toLong()

    @PropertyGetter
    fun isCanAudition(): Boolean {
        return hasAudition
    }

    @PropertyGetter
    fun isCanFavorite(): Boolean {
        return canFavorite
    }

    @PropertyGetter
    fun isEnablePadPencil(): Boolean = enablePadPencil

    // The flag alone is not enough: if StringUtils.isEmpty reports the URL as empty, this returns
    // false even when hasBackgroundVideo is true.
    @PropertyGetter
    fun isHasBackgroundVideo(): Boolean = hasBackgroundVideo && !StringUtils.isEmpty(backgroundVideoUrl)

    @PropertyGetter
    fun isHasEpisodeCards(): Boolean {
        return hasEpisodeCards
    }

    @PropertyGetter
    fun isHasEpisodeNote(): Boolean {
        return hasEpisodeNote
    }

    @PropertyGetter
    fun isHasPermission(): Boolean = hasPermission

    @PropertyGetter
    fun isHasVideo(): Boolean {
        return hasVideo
    }

    @PropertyGetter
    fun isLockedForShouna(): Boolean = lockedForShouna

    @PropertyGetter
    fun isNeedSignIn(): Boolean {
        return needSignIn
    }

    @PropertyGetter
    fun isShowSalePosition(): Boolean = showSalePosition

    @PropertyGetter
    fun isSupportLive(): Boolean {
        return supportLive
    }

    @PropertyGetter
    fun isSupportReplay(): Boolean {
        return supportReplay
    }

    // Needs both a positive save-mode size and a PRIME_LIVE or TV type; a TV episode with
    // saveModeOfflineSize 0f returns false, and so does a positive size on any other type.
    fun isSupportSaveMode(): Boolean {
        return saveModeOfflineSize > 0 && (type == EPISODE_TYPE_PRIME_LIVE || type == EPISODE_TYPE_TV)
    }

    // Serialization is handed to JsonHelper with the whole object.
    override fun writeJson(): String {
        return JsonHelper.toJson(this)
    }
}
