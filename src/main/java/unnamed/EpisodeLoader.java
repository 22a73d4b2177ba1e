/*
 * Builds the playback data for a lesson episode as an Observable of a map keyed by simple class
 * names (Episode, MediaMeta, EpisodeMeta, Ticket). It chooses between the network APIs and
 * metadata already downloaded to the device. Online, loadEpisodeOrOffline fetches the episode and
 * passes it through checkEpisodeResponse to loadEpisodeByStatus, which picks the live or replay
 * request path by play status. The helper methods validate each BaseRsp for success and non-null
 * data and throw ApiRspContentException on failure. Those errors then reach the chains' fallback
 * operators, which retry against the local download metadata from DownloadRepository.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.business.ke.downloader.EpisodeDownloadMeta;
import com.vallenix.android.business.ke.downloader.EpisodeDownloadWorker;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.exception.LogicErrorException;
import com.vallenix.android.truman.common.data.EpisodeMeta;
import com.vallenix.android.truman.common.data.ServerConfig;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.taskqueue.request.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课时加载工具类：按网络状态和课时状态，组合在线接口与本地下载数据
 */
public final class EpisodeLoader {

    // =================================================================
    // 加载课时详情（Episode + MediaMeta）
    // =================================================================
    public static Observable<Map<String, Object>> loadEpisodeDetail(
            String idStr, long id, long roomId, int type
    ) {
        // Declared as a raw Observable so the offline create() branch and the online zip() branch
        // can share one variable and end in the same map step.
        Observable source;

        // Offline, data is served only if hasLocalMedia passes: a completed download whose media
        // file exists on disk. Otherwise the caller gets the no-network error at once, without
        // reaching the Episode check below.
        if (!NetworkUtils.isConnected()) {
            // 无网场景，只看本地是否有可播放文件
            if (hasLocalMedia(idStr, id)) {
                // The map is built only when this Observable is subscribed, not when it is
                // created, so the download meta is read a second time at that point.
                source = Observable.create(emitter -> emitDownloadedEpisode(idStr, id, emitter));
            } else {
                return Observable.error(new LogicErrorException("没有网络连接"));
            }
        } else {
            // 有网络，并发请求两个接口，出错时回退本地缓存
            source = Observable
                    .zip(
                            ApiClient.api().getEpisode(idStr, id, type, roomId),
                            ApiClient.api().getMediaMeta(idStr, id, type, roomId),
                            (episodeRsp, mediaRsp) -> combineEpisodeAndMedia(episodeRsp, mediaRsp)
                    )
                    .onErrorReturn(throwable -> fallbackToLocal(idStr, id, throwable));
        }

        // Both branches meet here. A map without an Episode becomes a load-failed error. For
        // example, fallbackToLocal returns an empty map when no download meta exists, and that map
        // fails this check. No subscribeOn or observeOn is applied, so threading is left to the
        // caller.
        return source.map((Function<Map, Map>) map -> checkEpisodeLoaded(map));
    }

    // =================================================================
    // 根据 ke / id 加载课时，无网时使用离线数据
    // =================================================================
    public static Observable<Map<String, Object>> loadEpisodeOrOffline(
            @NonNull String kePrefix, long id, long bizId, int bizType
    ) {
        if (!NetworkUtils.isConnected()) {
            // Offline, it is enough to have the Episode and EpisodeMeta downloaded.
            // Observable.just builds the map immediately, before anything subscribes.
            if (isEpisodeDownloaded(kePrefix, id)) {
                return Observable.just(buildEpisodeMetaMap(kePrefix, id));
            }
            return Observable.error(new LogicErrorException("没有网络连接"));
        }

        // The episode response is validated, then dispatched by play status, and the nested
        // Observable returned for that status is flattened in. Network work runs on the io
        // scheduler and results arrive on the main thread.
        return ApiClient.api()
                .getEpisode(kePrefix, id, bizType, bizId)
                .flatMap(rsp -> checkEpisodeResponse(kePrefix, rsp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // =================================================================
    // 按课时状态分发到不同加载逻辑
    // =================================================================
    public static Observable<Map<String, Object>> loadEpisodeByStatus(
            @NonNull String kePrefix, @NonNull Episode episode
    ) {
        long episodeId = episode.getId();
        long bizId = episode.getBizId();
        int bizType = episode.getBizType();

        // Only statuses 1 and 3 can produce data. Statuses 0, 2, 4 and any other value end in a
        // LogicErrorException carrying a user-facing message.
        switch (episode.getPlayStatus()) {
            case 0:
                // 课程未开始：直接报错
                return Observable.error(new LogicErrorException("课程尚未开始"));

            // Both requests must succeed, because zip pairs the first emission of each and
            // combineTicketAndServer throws on a failed body. This path has no local fallback.
            case 1: {
                // 直播中：并发请求 ticket 和服务器配置
                return Observable
                        .zip(
                                ReplayTicketApiFactory.createApi().getTicket(kePrefix, episodeId, bizId, bizType),
                                LiveTicketApi.getInstance().getServerConfig(kePrefix, episodeId, bizId, bizType),
                                (ticketRsp, serverRsp) ->
                                        combineTicketAndServer(episode, ticketRsp, serverRsp)
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

            case 2:
                return Observable.error(new LogicErrorException("课时正在准备中，稍后可回放收看"));

            case 3: {
                // 回放
                if (!NetworkUtils.isConnected()) {
                    // 离线再降级到本地
                    if (isEpisodeDownloaded(kePrefix, episode.getId())) {
                        return Observable.just(buildEpisodeMetaMap(kePrefix, episode.getId()));
                    }
                    return Observable.error(new LogicErrorException("没有网络连接"));
                }

                // fetchEpisodeMeta is a direct blocking call, so it is wrapped in create() and
                // subscribed on io. Any error from the fetch, a failed response, or
                // buildTicketResult is routed to fallbackOnError. That method serves downloaded
                // meta if present and otherwise rethrows the original error.
                return Observable
                        .<BaseRsp>create(emitter ->
                                emitWorkerTicket(kePrefix, bizId, episodeId, bizType, emitter))
                        .subscribeOn(Schedulers.io())
                        .flatMap(rsp -> buildTicketResult(episode, episodeId, rsp))
                        .onErrorResumeNext((Function<Throwable, ObservableSource<Map<String, Object>>>) throwable ->
                                fallbackOnError(kePrefix, episodeId, throwable))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

            case 4:
                // 直播已过期
                return Observable.error(new LogicErrorException("直播课已过期"));

            default:
                return Observable.error(new LogicErrorException("未知的课时状态"));
        }
    }

    // =================================================================
    // 辅助方法：构造基于 download meta 的播放数据
    // =================================================================

    /**
     * 构造基于 download meta 的 map，用在“本地回放”场景：
     * - 返回 Episode 和 MediaMeta
     * - 不处理 ticket
     */
    public static Map<String, Object> buildDownloadedEpisodeMap(
            String idStr, long id
    ) {
        // Returns an empty map when no download meta exists. Callers rely on checkEpisodeLoaded to
        // turn that empty map into an error.
        Map<String, Object> map = new HashMap<>();
        EpisodeDownloadMeta downloadMeta =
                DownloadRepository.getDownloadMeta(idStr, id);
        if (downloadMeta != null) {
            Episode episode = downloadMeta.episode;
            MediaMeta mediaMeta = downloadMeta.mediaMeta;

            // MediaMeta is stored as a one-element list. combineEpisodeAndMedia stores the raw
            // response data object under the same key instead.
            List<MediaMeta> mediaMetaList = new ArrayList<>();
            mediaMetaList.add(mediaMeta);

            map.put(Episode.class.getSimpleName(), episode);
            map.put(MediaMeta.class.getSimpleName(), mediaMetaList);
        }
        return map;
    }

    /**
     * 构造基于 download meta 的 map，用在离线场景：
     * - 返回 Episode、EpisodeMeta，以及通过 TicketHelper 取得的 Ticket
     */
    public static Map<String, Object> buildEpisodeMetaMap(
            String idStr, long id
    ) {
        Map<String, Object> map = new HashMap<>();
        EpisodeDownloadMeta downloadMeta =
                DownloadRepository.getDownloadMeta(idStr, id);
        // All three must be present, otherwise the map stays empty. The Ticket is looked up by the
        // numeric id alone, without idStr.
        if (downloadMeta != null
                && downloadMeta.episode != null
                && downloadMeta.episodeMeta != null) {
            map.put(Episode.class.getSimpleName(), downloadMeta.episode);
            map.put(EpisodeMeta.class.getSimpleName(), downloadMeta.episodeMeta);
            map.put(
                    Ticket.class.getSimpleName(),
                    TicketHelper.getTicket(id)
            );
        }
        return map;
    }

    // =================================================================
    // 检查 & 提取
    // =================================================================

    /**
     * 检查本地是否已经有“已完成下载”的媒体资源
     */
    public static boolean hasLocalMedia(String idStr, long id) {
        EpisodeDownloadMeta meta = DownloadRepository.getDownloadMeta(idStr, id);
        // Requires a COMPLETED download that holds both an Episode and a MediaMeta before any file
        // is checked.
        if (meta == null || meta.getStatus() != Status.COMPLETED) {
            return false;
        }

        Episode episode = meta.episode;
        if (episode == null) {
            return false;
        }

        MediaMeta mediaMeta = meta.mediaMeta;
        if (mediaMeta == null) {
            return false;
        }

        // 1. 首先检查想要的清晰度
        boolean localFileExists =
                LocalFileUtils.exists(
                        LocalPathBuilder.buildPath(
                                idStr,
                                episode.getId(),
                                episode.getReplayDataVersion(),
                                mediaMeta.getFormat()
                        )
                );
        if (localFileExists) {
            return true;
        }

        // 2. 找不到目标清晰度时，记录本地存在的其它清晰度
        for (int format = 0; format <= 3; format++) {
            // Scans formats 0 to 3 only to log the first other format found on disk. Finding one
            // still returns false. Example: the target format is 2, its file is missing, and the
            // file for format 0 exists; the method logs exists_format 0 and returns false.
            if (LocalFileUtils.exists(
                    LocalPathBuilder.buildPath(
                            idStr,
                            episode.getId(),
                            episode.getReplayDataVersion(),
                            format))) {

                Map<String, String> extra = new HashMap<>();
                extra.put("episode_id", String.valueOf(id));
                extra.put("ke_prefix", idStr);
                extra.put("target_format", String.valueOf(mediaMeta.getFormat()));
                extra.put("exists_format", String.valueOf(format));

                // Logged at error level with a marker carrying both ids and both formats. The
                // break limits this to one log per call.
                LogHolder.logger.error(
                        ExternalMarker.create("hasLocalEpisodeAndMediaMeta", extra),
                        "存在其它清晰度"
                );
                break;
            }
        }

        return false;
    }

    /**
     * 是否在本地已有完整的 Episode + EpisodeMeta
     */
    public static boolean isEpisodeDownloaded(String idStr, long id) {
        // Unlike hasLocalMedia, this ignores download status and media files; having the two
        // metadata objects is enough.
        EpisodeDownloadMeta meta = DownloadRepository.getDownloadMeta(idStr, id);
        return meta != null
                && meta.episode != null
                && meta.episodeMeta != null;
    }

    /**
     * 从本地 meta 中发射出 Episode + MediaMeta 列表（无网时使用）
     */
    public static void emitDownloadedEpisode(
            String idStr, long id, ObservableEmitter emitter
    ) throws Exception {
        // Runs inside Observable.create, so an exception thrown while building the map reaches the
        // subscriber as onError.
        emitter.onNext(buildDownloadedEpisodeMap(idStr, id));
        emitter.onComplete();
    }

    /**
     * 将两个详情接口响应组合成 map，
     * 任一失败都会抛异常，便于走 onErrorReturn 回退逻辑
     */
    public static Map<String, Object> combineEpisodeAndMedia(
            BaseRsp episodeRsp,
            BaseRsp mediaRsp
    ) throws Exception {
        // A success flag alone is not enough. Null data also counts as failure and carries the
        // server's code and message.
        if (!episodeRsp.isSuccess() || episodeRsp.getData() == null) {
            throw new ApiRspContentException(
                    episodeRsp.getCode(),
                    episodeRsp.getMsg()
            );
        }

        if (!mediaRsp.isSuccess() || mediaRsp.getData() == null) {
            throw new ApiRspContentException(
                    mediaRsp.getCode(),
                    mediaRsp.getMsg()
            );
        }

        // The keys are simple class names; checkEpisodeLoaded and callers read values back under
        // these same keys.
        Map<String, Object> map = new HashMap<>();
        map.put(Episode.class.getSimpleName(), episodeRsp.getData());
        map.put(MediaMeta.class.getSimpleName(), mediaRsp.getData());
        return map;
    }

    /**
     * 两个详情接口任一失败时，统一回退到本地 meta
     */
    public static Map<String, Object> fallbackToLocal(
            String idStr, long id, Throwable throwable
    ) throws Exception {
        // 不直接把错误抛给调用方，而是统一收敛为本地播放数据
        return buildDownloadedEpisodeMap(idStr, id);
    }

    /**
     * 确保返回的数据里一定包含 Episode，
     * 否则统一按“课程加载失败”处理
     */
    public static Map checkEpisodeLoaded(Map map) throws Exception {
        // An absent key yields null and the load-failed error with code 0. Any value present under
        // this key is cast to Episode.
        Episode episode = (Episode) map.get(Episode.class.getSimpleName());
        if (episode == null) {
            throw new ApiRspContentException(
                    0,
                    "课程加载失败，请重新尝试"
            );
        }
        return map;
    }

    /**
     * 判断 Episode 响应是否成功，成功则进入状态分发逻辑
     */
    public static Observable<Map<String, Object>> checkEpisodeResponse(
            String idStr, BaseRsp rsp
    ) throws Exception {
        if (!rsp.isSuccess() || rsp.getData() == null) {
            throw new ApiRspContentException(
                    rsp.getCode(),
                    rsp.getMsg()
            );
        }

        // The returned Observable already carries its own schedulers and is flattened by the
        // caller's flatMap.
        return loadEpisodeByStatus(idStr, (Episode) rsp.getData());
    }

    /**
     * 组合 ticket 接口 + 服务器配置接口，
     * 任一失败都会抛异常
     */
    public static Map<String, Object> combineTicketAndServer(
            Episode episode,
            BaseRsp ticketRsp,
            BaseRsp serverRsp
    ) throws Exception {
        if (!ticketRsp.isSuccess() || ticketRsp.getData() == null) {
            throw new ApiRspContentException(
                    ticketRsp.getCode(),
                    ticketRsp.getMsg()
            );
        }

        if (!serverRsp.isSuccess() || serverRsp.getData() == null) {
            throw new ApiRspContentException(
                    serverRsp.getCode(),
                    serverRsp.getMsg()
            );
        }

        Ticket ticket = (Ticket) ticketRsp.getData();
        ServerConfig serverConfig = (ServerConfig) serverRsp.getData();

        TicketHelper.saveTicket(ticket);
        // The server config travels inside the Ticket rather than as its own map entry.
        ticket.setServer(serverConfig);

        Map<String, Object> map = new HashMap<>();
        map.put(Episode.class.getSimpleName(), episode);
        map.put(Ticket.class.getSimpleName(), ticket);
        return map;
    }

    /**
     * 通过 EpisodeDownloadWorker 获取 EpisodeMeta 响应，
     * 并通过 emitter 透出
     */
    public static void emitWorkerTicket(
            String idStr, long roomId, long episodeId, int type,
            ObservableEmitter emitter
    ) throws Exception {
        // The fetch runs synchronously on the subscribing thread, which is io in the replay chain.
        // Its BaseRsp is emitted unchecked; buildTicketResult checks it afterwards.
        emitter.onNext(
                EpisodeDownloadWorker.fetchEpisodeMeta(
                        idStr,
                        roomId,
                        episodeId,
                        roomId,
                        type,
                        false
                )
        );
        emitter.onComplete();
    }

    /**
     * 根据 EpisodeMeta 响应构造最终 map
     */
    public static ObservableSource<Map<String, Object>> buildTicketResult(
            Episode episode,
            long episodeId,
            BaseRsp rsp
    ) throws Exception {
        // Only the success flag is checked, so null data is still put into the map. Returning an
        // error Observable has the same effect inside flatMap as throwing.
        if (!rsp.isSuccess()) {
            return Observable.error(
                    new ApiRspContentException(
                            rsp.getCode(),
                            rsp.getMsg()
                    )
            );
        }

        Map<String, Object> map = new HashMap<>();
        map.put(Episode.class.getSimpleName(), episode);
        // The Ticket is read from TicketHelper by episode id, not from this response.
        map.put(Ticket.class.getSimpleName(), TicketHelper.getTicket(episodeId));
        map.put(EpisodeMeta.class.getSimpleName(), rsp.getData());
        return Observable.just(map);
    }

    /**
     * 任意步骤出错时，优先尝试本地已下载 meta，
     * 有就返回本地数据，否则将错误继续向上抛出
     */
    public static Observable<Map<String, Object>> fallbackOnError(
            String idStr, long episodeId, Throwable throwable
    ) throws Exception {
        // When no download exists, the original throwable is kept, so callers see the real network
        // or API error.
        if (isEpisodeDownloaded(idStr, episodeId)) {
            return Observable.just(buildEpisodeMetaMap(idStr, episodeId));
        }
        return Observable.error(throwable);
    }
}
