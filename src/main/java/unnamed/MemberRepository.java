/*
 * Serves membership data as RxJava Observables built from a few remote calls. The member-info list
 * is fetched once and cached in memberRsp. Type lookups, the prefix map and the set of known
 * member types all derive from that list. The type set in turn drives the batched requests for the
 * user's member states and trial members. Small static helpers perform each mapping step and turn
 * missing data into blank objects, empty collections or false, while the singleton from
 * getInstance holds the shared cache.
 */
package unnamed;

import io.reactivex.Observable;

import io.reactivex.ObservableSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.common.exception.NotLoginException;
import com.vallenix.android.business.vip.data.EssayMemberWithCount;
import com.vallenix.android.business.vip.data.MemberInfo;
import com.vallenix.android.business.vip.data.TrailMember;
import com.vallenix.android.business.vip.data.UniUser;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MemberRepository {

    public static MemberRepository instance;

    public static MemberRepository getInstance() {
        // Lazily creates the shared instance; the second null check under the class lock keeps two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (MemberRepository.class) {
                if (instance == null) instance = new MemberRepository();
            }
        }
        return instance;
    }

    /**
     * Filled only by cacheMemberList when a response with non-null data arrives; while it is null,
     * getMemberInfoList goes to the network and getMemberInfo finds nothing.
     */
    @Nullable
    public BaseRsp<List<MemberInfo>> memberRsp = null;

    /** The loaded description of a state's member type, or null while none is loaded. */
    @Nullable
    public MemberInfo getMemberInfo(@Nullable UserMemberState memberState) {
        if (memberState == null || memberRsp == null || memberRsp.getData() == null) {
            return null;
        }
        for (MemberInfo info : memberRsp.getData()) {
            if (info.getMemberType() == memberState.getMemberType()) {
                return info;
            }
        }
        return null;
    }

    /**
     * Stops at the first member found; an empty collection gives false.
     */
    public boolean anyMember(Collection<UserMemberState> values) {
        for (UserMemberState memberState : values) {
            if (memberState.isMember()) {
                return true;
            }
        }
        return false;
    }

    public Observable<Boolean> isAnyMemberFlow() {
        return getMemberStates().map(states -> anyMemberState(states));
    }

    /**
     * Gives the same answer as anyMember but scans the whole collection instead of stopping early;
     * it is the mapping step of isAnyMemberFlow.
     */
    public static Boolean anyMemberState(Collection<UserMemberState> collection) throws Exception {
        boolean e = false;
        Collection<UserMemberState> userMemberStates = collection;
        for (UserMemberState uMS : userMemberStates) {
            if (uMS.isMember()) {
                e =true;;
            }
        }
        return e;
    }

    /**
     * 获取当前体系用户的会员身份。
     */
    public Observable<UserMemberState> getMemberState(final Integer memberType) {
        // The single type is picked out of the full state map, so this costs the same request as
        // fetching every known type.
        return getMemberStatesByTypes(Arrays.asList(memberType))
                .map(userMemberStates -> firstMemberState(userMemberStates));
    }

    public Observable<UserMemberState> fetchUserMemberState(String subject) {
        // Fetches one subject's state directly, without the type set; a null response or null data
        // yields a blank UserMemberState.
        return ApiFactory.getApi().getUserMemberState(subject)
                .map(userMemberStateBaseRsp -> getMemberStateData(userMemberStateBaseRsp));
    }

    public static UserMemberState getMemberStateData(BaseRsp<UserMemberState> userMemberStateBaseRsp) throws Exception {
        return (userMemberStateBaseRsp != null && userMemberStateBaseRsp.getData() != null) ? userMemberStateBaseRsp.getData() : new UserMemberState();
    }

    /**
     * Only the first state is used. An empty list, as judged by StringUtils.isEmpty, gives a
     * blank state instead of null.
     */
    public static UserMemberState firstMemberState(List<UserMemberState> userMemberStates) throws Exception {
        return  !StringUtils.isEmpty(userMemberStates) ? userMemberStates.get(0) : new UserMemberState();
    }

    public Observable<List<UserMemberState>> getMemberStatesByTypes(final List<Integer> memberTypes) {
        return getMemberStateMap().map(mapBaseRsp -> filterMemberStatesByIds(memberTypes, mapBaseRsp));
    }

    /**
     * The output follows the order of memberTypes and skips types absent from the map; for
     * example, asking for [3, 7, 5] when only 3 and 5 have states returns [state3, state5].
     */
    public static List<UserMemberState> filterMemberStatesByIds(List<Integer> memberTypes, BaseRsp<Map<Integer, UserMemberState>> mapBaseRsp) throws Exception {
        List<UserMemberState> result = new ArrayList<>();
        Map<Integer, UserMemberState> statusesMap = mapBaseRsp.getData();
        for (int memberType : memberTypes) {
            if (statusesMap.containsKey(memberType)) {
                result.add(statusesMap.get(memberType));
            }
        }
        return result;
    }

    public String getMemberStatusText(@Nullable UserMemberState memberState) {
        if (memberState == null) {
            return "";
        }
        // A member gets 会员, a non-member who has been one gets 非会员, and someone who never was gets
        // 会员新用户.
        String statusText = memberState.isMember() ? "会员" : "";
        if (!memberState.isMember()) {
            statusText = memberState.isHasBeenMember() ? "非会员" : "会员新用户";
        }
        return statusText;
    }

    /**
     * True as soon as any state reports a past membership; an empty collection gives false.
     */
    public boolean hasBeenMember(Collection<UserMemberState> memberStates) {
        for (UserMemberState memberState : memberStates) {
            if (memberState.isHasBeenMember()) {
                return true;
            }
        }
        return false;
    }

    public Observable<Boolean> hasMemberByTypes(@NonNull List<Integer> memberTypes) {
        return getMemberStatesByTypes(memberTypes)
                .map(userMemberStates -> hasAnyMemberState(userMemberStates));
    }

    /**
     * An empty list returns false before the scan; otherwise the result is true if any state is a
     * member.
     */
    public static Boolean hasAnyMemberState(List<UserMemberState> userMemberStates) throws Exception {
        if (StringUtils.isEmpty(userMemberStates)) {
            return false;
        }
        boolean b = false;
        for (UserMemberState memberStateByType : userMemberStates) {
            if (memberStateByType.isMember()) {
                b = true;
            }
        }
        return b;
    }

    public boolean isMember(@Nullable UserMemberState memberState) {
        return memberState != null && memberState.isMember();
    }

    /**
     * 获取试听会员信息
     *
     */
    public Observable<TrailMember> getTrailMember(final int memberId) {
        // Requests trial data for one id and picks that id's entry; null data, or a response
        // lacking the id, gives a blank TrailMember.
        return ApiFactory.getApi().getTrailMembers(String.valueOf(memberId))
                .map(mapBaseRsp -> getTrailMemberById(memberId, mapBaseRsp));
    }

    public static TrailMember getTrailMemberById(int memberId, BaseRsp<Map<Integer, TrailMember>> mapBaseRsp) throws Exception {
        return (mapBaseRsp.getData() != null && mapBaseRsp.getData().containsKey(memberId)) ? mapBaseRsp.getData().get(memberId) : new TrailMember();
    }

    public Observable<Map<Integer, TrailMember>> getTrailMemberMap() {
        // Asks for trial members of every known member type in one call, with the ids joined by
        // commas; null data becomes an empty map.
        return getMemberTypeSet().flatMap(integers -> fetchTrailMembers(integers));
    }

    public static ObservableSource<Map<Integer, TrailMember>> fetchTrailMembers(Set<Integer> tempPrefixSet) throws Exception {
        return ApiFactory.getApi().getTrailMembers(ArrayJoiner.joinByChar(tempPrefixSet, ','))
                .map(mapBaseRsp -> getMapData(mapBaseRsp));
    }

    public static Map getMapData(BaseRsp mapBaseRsp) throws Exception {
        return mapBaseRsp.getData() != null ? (Map) mapBaseRsp.getData() : new HashMap();
    }

    /**
     * 获取一个试听会员信息
     */
    private ObservableSource<TrailMember> fetchTrailMemberByPrefix(String prefix, @NonNull Map<String, Integer> map) throws Exception {
        // A prefix without a member type yields a blank TrailMember and makes no request;
        // otherwise the mapped type is used as the trial member id.
        ObservableSource<TrailMember> restoreTrailMember = Observable.just(new TrailMember());
        if (map.containsKey(prefix)) {
            restoreTrailMember = getTrailMember(map.get(prefix));
        }
        return restoreTrailMember;
    }

    public Observable<TrailMember> getTrailMemberByPrefix(final String prefix) {
        return getTikuPrefixMap()
                .flatMap(trailMemberMap -> fetchTrailMemberByPrefix(prefix, trailMemberMap));
    }

    /**
     * 获取当前用户全局体系下的所有会员/试听信息
     */
    public final Observable<List<MemberInfo>> getMemberInfoList() {
        // With nothing cached, the list is fetched and cached; a cached response with null data
        // emits an empty list; otherwise the cached list is emitted without a request. A fetch
        // without data leaves memberRsp null, so the next call fetches again.
        return memberRsp == null ?
                ApiFactory.getApi().getMemberInfos()
                        .map(listBaseRsp -> cacheMemberList(listBaseRsp)) :
                memberRsp.getData() == null ?
                        Observable.just(new ArrayList<>()) :
                        Observable.just(memberRsp.getData());
    }

    public static String getMemberNameOrEmpty(MemberInfo memberInfo) throws Exception {
        return (memberInfo == null || memberInfo.getMemberName() == null) ? "" : memberInfo.getMemberName() ;
    }

    public final Observable<Map<String, Integer>> getTikuPrefixMap() {
        return getMemberInfoList()
                .map(memberInfos -> buildTikuPrefixMap(memberInfos));
    }

    public static Map<String, Integer> buildTikuPrefixMap(List<MemberInfo> memberInfos) throws Exception {
        // Every prefix of every member maps to that member's type; when two members share a
        // prefix, the later one in the list wins, and members whose prefix list is empty add
        // nothing.
        Map<String, Integer> tikuPrefixMap = new ConcurrentHashMap<>();
        for (MemberInfo itemRsp : memberInfos) {
            if (StringUtils.isNotEmpty(itemRsp.getTikuPrefixs())) {
                for (String prefixItem : itemRsp.getTikuPrefixs()) {
                    tikuPrefixMap.put(prefixItem, itemRsp.getMemberType());
                }
            }
        }
        return tikuPrefixMap;
    }

    public Observable<String> getMemberNameByType(int memberType) {
        return getMemberInfoByType(memberType)
                .map(memberInfo -> getMemberNameOrEmpty(memberInfo));
    }

    public Observable<MemberInfo> getMemberInfoByPrefix(final String prefix) {
        return getMemberInfoList().flatMap(memberInfos -> findMemberByPrefix(prefix, memberInfos));
    }

    public static ObservableSource<MemberInfo> findMemberByPrefix(String prefix, List<MemberInfo> memberInfos) throws Exception {
        // Emits every member carrying the prefix, so the stream can hold zero, one or several
        // items.
        return Observable.fromIterable(memberInfos)
                .filter(memberInfo -> hasTikuPrefix(prefix, memberInfo));
    }

    /**
     * A member with a null prefix list does not match, as in buildTikuPrefixMap, which guards
     * with StringUtils.isNotEmpty.
     */
    public static boolean hasTikuPrefix(String prefix, MemberInfo memberInfo) throws Exception {
        return memberInfo.getTikuPrefixs() != null && memberInfo.getTikuPrefixs().contains(prefix);
    }

    public Observable<List<MemberInfo>> getMemberInfosByTypes(final List<Integer> memberTypes) {
        return getMemberInfoList().map(memberInfos -> filterMembersByType(memberTypes, memberInfos));
    }

    public static List<MemberInfo> filterMembersByType(List<Integer> memberTypes, List<MemberInfo> memberInfos) throws Exception {
        List<MemberInfo> memberInfoList = new ArrayList<>();
        // Keeps the order of memberInfos, not of memberTypes; for example, types [5, 3] checked
        // against infos of types 3, 4 and 5 return the infos for 3 and then 5.
        for (int i = 0; i < memberInfos.size(); i++) {
            int memberType = memberInfos.get(i).getMemberType();
            if (memberTypes.contains(memberType)) {
                memberInfoList.add(memberInfos.get(i));
            }
        }
        return memberInfoList;
    }

    public Observable<MemberInfo> getMemberInfoByType(int memberType) {
        return getMemberInfosByTypes(Arrays.asList(memberType))
                .map(memberInfos -> firstMemberInfo(memberInfos));
    }

    public static MemberInfo firstMemberInfo(List<MemberInfo> memberInfos) throws Exception {
        // An unknown type therefore yields a blank MemberInfo rather than an empty stream.
        return StringUtils.isNotEmpty(memberInfos) ?
                memberInfos.get(0):
                new MemberInfo();
    }

    /**
     * 拉取用户会员/试听信息列表
     */
    public Observable<List<MemberInfo>> fetchMemberInfoList() {
        // Asks the server which member types the user holds, then narrows the cached or freshly
        // fetched member-info list to those types.
        return ApiFactory.getApi().getUserMemberTypes()
                .flatMap(listBaseRsp -> filterMembersFromRsp(listBaseRsp));
    }

    private ObservableSource<List<MemberInfo>> filterMembersFromRsp(BaseRsp<List<Integer>> listBaseRsp) throws Exception {
        List<Integer> memberTypes = listBaseRsp.getData();
        return getMemberInfosByTypes(memberTypes);
    }

    private List<MemberInfo> cacheMemberList(BaseRsp<List<MemberInfo>> listBaseRsp) throws Exception {
        // Only a response with data is cached; otherwise an empty list is returned and memberRsp
        // is left unchanged, so a later call retries.
        if (listBaseRsp != null && listBaseRsp.getData() != null) {
            memberRsp = listBaseRsp;
            return listBaseRsp.getData();
        }
        return new ArrayList<>();
    }

    public final Observable<BaseRsp<Map<Integer, UserMemberState>>> getMemberStateMap() {
        // The member-info list must load first because the requested types are the keys of its
        // type map; states for all of them arrive in one comma-joined request.
        return getMemberTypeSet()
                .flatMap(integers -> fetchUserMemberStates(integers));
    }

    public static ObservableSource<BaseRsp<Map<Integer, UserMemberState>>> fetchUserMemberStates(Set<Integer> memberTypeSet) throws Exception {
        return ApiFactory.getApi().getUserMemberStates(ArrayJoiner.joinBy(memberTypeSet, ","));
    }

    public final Observable<Map<Integer, MemberInfo>> getMemberTypeMap() {
        return getMemberInfoList()
                .map(memberInfos -> buildMemberTypeMap(memberInfos));
    }

    public static Map<Integer, MemberInfo> buildMemberTypeMap(List<MemberInfo> memberInfos) throws Exception {
        // Keyed by member type; for duplicate types, the later info replaces the earlier one.
        Map<Integer, MemberInfo> memberInfoMap = new ConcurrentHashMap<>();
        for (MemberInfo memberInfo : memberInfos) {
            memberInfoMap.put(memberInfo.getMemberType(), memberInfo);
        }
        return memberInfoMap;
    }

    public final Observable<Set<Integer>> getMemberTypeSet() {
        return getMemberTypeMap()
                .map(map -> getKeySet(map));
    }

    public static Set<Integer> getKeySet(Map<Integer, MemberInfo> memberInfoMap) throws Exception {
        // Returns the key view of the map that buildMemberTypeMap just built, not a copy.
        return memberInfoMap.keySet();
    }

    public Observable<Collection<UserMemberState>> getMemberStates() {
        return getMemberStateMap().map(mapBaseRsp -> getMemberStateValues(mapBaseRsp));
    }

    
    public static Collection<UserMemberState> getMemberStateValues(BaseRsp<Map<Integer, UserMemberState>> mapBaseRsp) throws Exception {
        return mapBaseRsp.getData().values();
    }

    /**
     * 获取署名信息
     */
    public Observable<UniUser> getCurrentUniUser() {
        // A NotLoginException while reading the user id or building the request gives a blank
        // UniUser instead of an error; a null user that is emitted later is also replaced with a
        // blank one.
        try {
            return UniUserApi.getInstance().getUniUser(AccountManager.getInstance().getUserId())
                    .map(uniUser -> defaultUniUser(uniUser));
        } catch (NotLoginException e) {
            return Observable.just(new UniUser());
        }
    }

    public static UniUser defaultUniUser(UniUser uniUser) throws Exception {
        return uniUser != null ? uniUser : new UniUser();
    }


    /**
     * 获取 shenlun subject 的会员身份和 uniUser 信息.
     */
    public Observable<EssayMemberWithCount> getEssayMemberInfo() {
        // zip pairs the first emission of each source, so the result waits for both the shenlun
        // state and the user lookup, and an error in either one fails it.
        return Observable.zip(
                getInstance().fetchUserMemberState("shenlun"),
                getInstance().getCurrentUniUser(),
                (userMemberState, uniUser) -> buildEssayMemberWithCount(userMemberState, uniUser)
        );
    }

    public static EssayMemberWithCount buildEssayMemberWithCount(UserMemberState userMemberState, UniUser uniUser) throws Exception {
        EssayMemberWithCount essayMemberWithCount = new EssayMemberWithCount();
        // isMember treats a null state as a non-member.
        essayMemberWithCount.isMember = getInstance().isMember(userMemberState);
        essayMemberWithCount.uniUser  = uniUser;
        return essayMemberWithCount;
    }
}
