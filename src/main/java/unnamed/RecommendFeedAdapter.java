/*
 * Turns a list of BaseData feed items into RecyclerView rows. getItemViewType picks a view type id
 * from each item's class, its numeric type and placeholder identity. onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts both holder and item back and binds them with the
 * listeners and tab type given at construction. setItems keeps the buckets as dataHolder; the
 * removal, replace and refresh methods edit its firstList in place and send the matching notify
 * calls. The zhaokao header and filter rows draw on state stored by setFilterState rather than on
 * their items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.business.moment.bean.RecommendRepliers;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.moment.home.feed.data.Attribute;
import com.vallenix.android.moment.home.feed.data.ExamRecommendInfo;
import com.vallenix.android.moment.home.feed.data.HotSearchBannerWrapper;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;
import com.vallenix.android.moment.home.feed.data.TopicList;
import com.vallenix.android.moment.home.feed.examexperience.ExamArticleViewHolder;
import com.vallenix.android.moment.home.feed.examexperience.ExamLectureViewHolder;
import com.vallenix.android.moment.home.feed.examexperience.ExamPostViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.ExamExperienceCollapseViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.ExamExperienceHeaderViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.HotSearchBannerViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.LectureViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.PostViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.QuestionViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.TopicViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoHeaderFilterViewHolder;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoHeaderViewHolder;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoViewModel;
import com.vallenix.android.moment.question.replier.recommend.RecommendRepliersViewHolder;
import com.vallenix.android.moment.topic.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends a generic list adapter keyed by BaseData items; the item provider goes to the base
 * constructor, and everything else this class reads is held in its own fields.
 */
public class RecommendFeedAdapter extends CommentLoaderParams<BaseData, RecyclerView.ViewHolder> {

    /**
     * View type ids. As final fields with constant initializers they are compile-time constants,
     * which lets them serve as case labels in the switches below; each must stay distinct and be
     * handled in both onCreateViewHolder and onBindViewHolder.
     */
    public final int typeRecommend = 1985;
    public final int typeRollingBanner = 1986;
    public final int typeZhaokao = 1989;
    public final int typeArticle = 1990;
    public final int typePost = 1991;
    public final int typeQuestion = 1992;
    public final int typeTopic = 1993;
    public final int typeRepliers = 1994;
    public final int typeTopicList = 1996;
    public final int typeHotSearchBanner = 1997;

    /**
     * Exam and placeholder ids; getItemViewType matches the shared placeholder objects from
     * RecommendViewModel to these by identity.
     */
    public final int typeExamHeader = 1998;
    public final int typeExamArticle = 1999;
    public final int typeExamZhaokaoArticle = 2000;
    public final int typeExamPost = 2001;
    public final int typeExamLecture = 2002;
    public final int typeErrorPlaceholder = 2003;
    public final int typeFooterPlaceholder = 2004;
    public final int typeLecture = 2005;
    public final int typeExamCollapse = 2006;

    /**
     * Header and filter rows for the zhaokao list; both are bound from state given through
     * setFilterState rather than from the item itself.
     */
    public final int typeZhaokaoHeader = 2007;
    public final int typeZhaokaoFilter = 2008;

    /**
     * Passed to TopicViewHolder, and used to reach the activity when binding the zhaokao header
     * and filter rows.
     */
    public FbFragment fragment;
    /**
     * Read only when binding: passed to the feed loggers and to RecommendViewModel.getFeedSource,
     * and compared with 5 to set a flag for the zhaokao article holders.
     */
    public final int tabType;
    public final PostActionDialog postListener;
    public final ActionSheetBuilder articleListener;
    public final LectureActions lectureListener;
    public final BottomBarConfig questionListener;
    public final TopicViewHolder.TopicListener topicListener;
    /**
     * The buckets last handed to setItems; null before the first call, in which case the remove,
     * replace and refresh methods return without effect.
     */
    public MessageBuckets<BaseData> dataHolder;

    /**
     * Filled in by setFilterState; until then the header view, tags and listener are null and the
     * index is 0.
     */
    public View headerView;
    public int filterIndex;
    public List<List<ArticleTag>> filterTags;
    public ZhaokaoFilterBannerView.FilterCallback filterListener;

    /**
     * Stores the listeners for onBindViewHolder; nothing is bound or loaded here.
     */
    public RecommendFeedAdapter(FbFragment fragment,
                                int tabType,
                                @NonNull CommentLoaderParams.ItemProvider itemProvider,
                                ActionSheetBuilder articleListener,
                                PostActionDialog postListener,
                                LectureActions lectureListener,
                                BottomBarConfig questionListener,
                                CommentAction<Integer, Boolean> listener,
                                TopicViewHolder.TopicListener topicListener) {
        super(itemProvider);
        this.fragment = fragment;
        this.tabType = tabType;
        this.postListener = postListener;
        this.articleListener = articleListener;
        this.lectureListener = lectureListener;
        this.questionListener = questionListener;
        this.topicListener = topicListener;
    }

    /**
     * Type 3 is the value getItemViewType maps to post rows; the type test runs first, so getPost
     * is only read for such cards.
     */
    public static Boolean matchPost(Post post, RecommendInfo info) {
        return info.getType() == 3 && info.getPost().getId() == post.getId();
    }

    /**
     * Type 1 covers both plain and zhaokao articles, since getItemViewType splits them only by
     * category.
     */
    public static Boolean matchArticle(Article article, RecommendInfo info) {
        return info.getType() == 1 && info.getArticle().getId() == article.getId();
    }

    public static Boolean matchQuestion(Question question, RecommendInfo info) {
        return info.getType() == 5 && info.getQuestion().getId() == question.getId();
    }

    /**
     * Matches on the post author's id rather than the post's id, so several cards can match one
     * user.
     */
    public static Boolean matchUserPosts(long userId, RecommendInfo info) {
        return info.getType() == 3 && info.getPost().getUserInfo().getUserId() == userId;
    }

    /**
     * Only the first card for this article is removed, even if the list holds more.
     */
    public void removeArticle(Article article) {
        removeFirstMatch(info -> matchArticle(article, info));
    }

    public void removePost(Post post) {
        removeFirstMatch(info -> matchPost(post, info));
    }

    public void removeQuestion(Question question) {
        removeFirstMatch(info -> matchQuestion(question, info));
    }

    /**
     * Removes every post card by this user, unlike the single-card removals above.
     */
    public void removeUserPosts(long userId) {
        removeMatching(info -> matchUserPosts(userId, info));
    }

    /**
     * Scans firstList in order, skipping rows that are not RecommendInfo (banners, exam wrappers,
     * placeholders), and removes the first card the action accepts.
     */
    public final void removeFirstMatch(CommentAction<RecommendInfo, Boolean> action) {
        if (dataHolder == null || CollectionUtils.isEmpty(dataHolder.firstList) || action == null) {
            return;
        }
        BaseData card = null;
        for (BaseData baseData : dataHolder.firstList) {
            if (!(baseData instanceof RecommendInfo)) {
                continue;
            }
            RecommendInfo info = (RecommendInfo) baseData;
            if (action.apply(info)) {
                card = baseData;
                break;
            }
        }
        if (card == null) {
            return;
        }
        // The for-each loop keeps no counter, so the position removed is looked up here.
        int index = dataHolder.firstList.indexOf(card);
        if (index < 0) {
            return;
        }
        // The footer goes with the last card, so the count that went is reported.
        int count = getItemCount();
        dataHolder.firstList.remove(index);
        // Example: 12 rows before and 10 after reports two rows removed starting at index,
        // covering both the card and the row that went with it.
        notifyItemRangeRemoved(index, count - getItemCount());
    }

    /**
     * Collects matches first and removes them in a second pass, because removing inside the
     * for-each would change the list under its own iterator.
     */
    public final void removeMatching(CommentAction<RecommendInfo, Boolean> action) {
        if (dataHolder == null || CollectionUtils.isEmpty(dataHolder.firstList) || action == null) {
            return;
        }
        List<BaseData> cardList = new ArrayList<>();
        for (BaseData baseData : dataHolder.firstList) {
            if (!(baseData instanceof RecommendInfo)) {
                continue;
            }
            RecommendInfo info = (RecommendInfo) baseData;
            if (action.apply(info)) {
                if (dataHolder.firstList.indexOf(baseData) >= 0) {
                    cardList.add(baseData);
                }
            }
        }
        for (int i = 0; i < cardList.size(); i++) {
            BaseData card = cardList.get(i);
            // remove(Object) drops the first element equal to the card.
            dataHolder.firstList.remove(card);
        }
        // Matches may be scattered, so the whole list is refreshed instead of ranges; this runs
        // even when nothing matched.
        notifyDataSetChanged();
    }

    /**
     * Only stores the state and sends no notify, so rows already on screen show it once they are
     * rebound.
     */
    public void setFilterState(View headerView, int filterIndex, List<List<ArticleTag>> filterTags,
                               ZhaokaoFilterBannerView.FilterCallback listener) {
        this.headerView = headerView;
        this.filterIndex = filterIndex;
        this.filterTags = filterTags;
        this.filterListener = listener;
    }

    /**
     * Puts a new object in the slot of the equal one already in the list, so its row rebinds with
     * the new data.
     */
    public void replaceItem(BaseData item) {
        if (dataHolder == null || item == null) {
            return;
        }

        int index = dataHolder.firstList.indexOf(item);
        if (index < 0) {
            return;
        }

        // Insert then remove keeps the size unchanged: for [A, B, C] and a new B equal to the old
        // one, add gives [A, B(new), B(old), C] and remove(index + 1) leaves [A, B(new), C].
        dataHolder.firstList.add(index, item);
        dataHolder.firstList.remove(index + 1);
        notifyItemChanged(index);
    }

    /**
     * AttributeUpdater works on firstList and returns a position; a negative result is taken as no
     * row needing a rebind.
     */
    public void refreshAttribute(Attribute attribute) {
        if (dataHolder == null || attribute == null) {
            return;
        }
        int index = new AttributeUpdater().apply(dataHolder.firstList, attribute);
        if (index < 0) {
            return;
        }
        notifyItemChanged(index);
    }

    /**
     * Casts the holder and item to the types getItemViewType chose for this position; the two
     * methods must agree or the casts throw.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case typeRecommend:
                ((RecommendBannerViewHolder) holder).bind((RecommendWrapper) getItem(position));
                break;
            case typeRollingBanner:
                ((RollingBannerViewHolder) holder).bind(((RecommendWrapper) getItem(position)).getRollingBanner(), tabType);
                break;
            case typePost:
                Post post = ((RecommendInfo) getItem(position)).getPost();
                ((PostViewHolder) holder).bind(post, postListener);
                // Both branches set visibility because holders are recycled and a row that showed
                // the banner state must be reset; a showType 1 post logs an exposure on every
                // bind.
                if (post.getShowType() == 1) {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);
                    FeedLogger.logPost("fb_banner_exposure", tabType, post);
                } else {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.VISIBLE);
                }
                break;
            case typeArticle:
                RecommendInfo recommendInfo = (RecommendInfo) getItem(position);
                ((ArticleViewHolder) holder).bind(recommendInfo.getArticle(), articleListener);
                Article article = recommendInfo.getArticle();
                // Here a null article falls to the else branch, so the feedback view is shown
                // rather than the code throwing.
                if (article != null && article.getShowType() == 1) {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);
                    FeedLogger.logArticle("fb_banner_exposure", tabType, article);
                } else {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.VISIBLE);
                }
                break;
            case typeZhaokao:
                Article zhaokaoArticle = ((RecommendInfo) getItem(position)).getArticle();
                ((ZhaokaoViewHolder) holder).bind(zhaokaoArticle, articleListener, tabType == 5);
                if (zhaokaoArticle.getShowType() == 1) {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);
                    FeedLogger.logArticle("fb_banner_exposure", tabType, zhaokaoArticle);
                } else {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.VISIBLE);
                }
                break;
            case typeQuestion:
                Question question = ((RecommendInfo) getItem(position)).getQuestion();
                ((QuestionViewHolder) holder).bind(question, questionListener);
                // The feedback view is hidden only for a question that is not free and has
                // showType 1; no exposure is logged for questions.
                if (question.isFree() || question.getShowType() != 1) {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);
                }
                break;
            case typeTopic:
                // Topics get no feedback toggle; only a stuck-to-top topic logs an exposure.
                Topic topic = ((RecommendInfo) getItem(position)).getData(Topic.class);
                ((TopicViewHolder) holder).bind(fragment, topic, topicListener, RecommendViewModel.getFeedSource(tabType));
                if (topic.getIsStickTop()) {
                    FeedLogger.logTopic("fb_banner_exposure", tabType, topic);
                }
                break;

            case typeHotSearchBanner:
                ((HotSearchBannerViewHolder) holder).bind((HotSearchBannerWrapper) getItem(position));
                break;

            case typeTopicList:
                BaseData item = getItem(position);
                // getItemViewType gives this type only to RecommendInfo rows, so the check just
                // guards the cast.
                if (item instanceof RecommendInfo) {
                    RecommendTopicsViewHolder recommendTopicsViewHolder = (RecommendTopicsViewHolder) holder;
                    recommendTopicsViewHolder.bind(((RecommendInfo) item).getData(TopicList.class).getTopics());
                }
                break;
            case typeRepliers:
                RecommendRepliers repliers = ((RecommendInfo) getItem(position)).getRepliers();
                ((RecommendRepliersViewHolder) holder).bind(repliers != null ? repliers.getRepliers() : null);
                break;
            case typeExamArticle:
                ExamRecommendInfo examArticleInfo = (ExamRecommendInfo) getItem(position);
                ((ExamArticleViewHolder) holder).bind(examArticleInfo.recommendInfo.getArticle(), articleListener);
                // Exam rows always hide the feedback view, whatever the showType.
                holder.itemView.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);
                break;
            case typeExamPost:
                Post examPost = ((ExamRecommendInfo) getItem(position)).recommendInfo.getPost();
                ((ExamPostViewHolder) holder).bind(examPost, postListener);
                holder.itemView.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);
                break;
            case typeExamZhaokaoArticle:
                Article examZhaokaoArticle = ((ExamRecommendInfo) getItem(position)).recommendInfo.getArticle();
                ((ExamZhaokaoArticleViewHolder) holder).bind(examZhaokaoArticle, articleListener, tabType == 5);
                holder.itemView.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);
                break;
            case typeExamLecture:
                ((ExamLectureViewHolder) holder).bind(((ExamRecommendInfo) getItem(position)).recommendInfo.getLecture());
                break;
            case typeLecture:
                Lecture lecture = ((RecommendInfo) getItem(position)).getLecture();
                ((LectureViewHolder) holder).bind(lecture, lectureListener);
                break;
            case typeExamCollapse:
                ((ExamExperienceCollapseViewHolder) holder).bind();
                break;

            case typeZhaokaoHeader:
                ((ZhaokaoHeaderViewHolder) holder).refreshHeader(fragment.getFbActivity(), headerView);
                break;
            case typeZhaokaoFilter:
                ((ZhaokaoHeaderFilterViewHolder) holder).bindData(fragment.getFbActivity(), filterTags, filterIndex, filterListener);
                break;

            // Placeholder, footer, error and exam header rows, and any base type, need no binding
            // here.
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is left to the base adapter.
        if (position >= getItemCount() - 1) {
            return super.getItemViewType(position);
        }
        // Banner wrappers and zhaokao header rows are tested before RecommendInfo; each row is
        // matched by its runtime class.
        BaseData item = getItem(position);
        if (item instanceof HotSearchBannerWrapper) {
            return typeHotSearchBanner;
        }
        if (item instanceof RecommendWrapper) {
            return ((RecommendWrapper) item).getBannerType() == 2 ? typeRecommend : typeRollingBanner;
        }
        if (item instanceof ZhaokaoViewModel.ZhaokaoHeader) {
            return typeZhaokaoHeader;
        }
        if (item instanceof ZhaokaoViewModel.ZhaokaoHeaderFilter) {
            return typeZhaokaoFilter;
        }
        if (item instanceof RecommendInfo) {
            RecommendInfo recommendInfo = (RecommendInfo) item;
            int type = recommendInfo.getType();
            // Example: a type 1 card whose article category passes Article.isZhaoKao gets
            // typeZhaokao, otherwise typeArticle; a type 1 card with a null article, or an
            // unlisted type such as 2, falls through to the placeholder checks and then to the
            // base type.
            if (type == 1) {
                Article article = recommendInfo.getArticle();
                if (article != null) {
                    if (Article.isZhaoKao(article.getCategory())) {
                        return typeZhaokao;
                    } else {
                        return typeArticle;
                    }
                }
            } else if (type == 3) {
                return typePost;
            } else if (type == 5) {
                return typeQuestion;
            } else if (type == 8) {
                return typeTopic;
            } else if (type == 10) {
                return typeTopicList;
            } else if (type == 9) {
                return typeRepliers;
            } else if (type == 14) {
                return typeLecture;
            }
        } else if (item instanceof ExamRecommendInfo) {
            // Exam wrappers hold a RecommendInfo with the same type numbers, but only 1, 3 and 14
            // map to exam rows.
            ExamRecommendInfo examRecommendInfo = (ExamRecommendInfo) item;
            RecommendInfo recommendInfo = examRecommendInfo.recommendInfo;
            int type = recommendInfo.getType();
            if (type == 1) {
                Article article = recommendInfo.getArticle();
                if (article != null) {
                    if (Article.isZhaoKao(article.getCategory())) {
                        return typeExamZhaokaoArticle;
                    } else {
                        return typeExamArticle;
                    }
                }
            } else if (type == 3) {
                return typeExamPost;
            } else if (type == 14) {
                return typeExamLecture;
            }
        }

        // Placeholders are shared objects compared by identity, so only these exact instances
        // match; an equal copy would not.
        if (item == RecommendViewModel.loadingPlaceholder) {
            return typeExamHeader;
        }

        if (item == RecommendViewModel.footerPlaceholder) {
            return typeFooterPlaceholder;
        }

        if (item == RecommendViewModel.errorPlaceholder) {
            return typeErrorPlaceholder;
        }

        if (item == RecommendViewModel.emptyPlaceholder) {
            return typeExamCollapse;
        }
        // Anything left, including unmatched cards, takes the base adapter's type, which
        // onCreateViewHolder below turns into an empty view.
        return super.getItemViewType(position);
    }

    /**
     * Each id from getItemViewType builds its own holder from the parent; ids not listed fall to
     * the default case.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case typeRecommend:
                return new RecommendBannerViewHolder(parent);
            case typeRollingBanner:
                return new RollingBannerViewHolder(parent);
            case typePost:
                return new PostViewHolder(parent);
            case typeArticle:
                return new ArticleViewHolder(parent);
            case typeQuestion:
                return new QuestionViewHolder(parent);
            case typeTopic:
                return new TopicViewHolder(parent);
            case typeTopicList:
                return new RecommendTopicsViewHolder(parent);
            case typeRepliers:
                return new RecommendRepliersViewHolder(parent);
            case typeExamArticle:
                return new ExamArticleViewHolder(parent);
            case typeExamPost:
                return new ExamPostViewHolder(parent);
            case typeExamZhaokaoArticle:
                return new ExamZhaokaoArticleViewHolder(parent);
            case typeExamLecture:
                return new ExamLectureViewHolder(parent);
            case typeHotSearchBanner:
                return new HotSearchBannerViewHolder(parent);
            case typeLecture:
                return new LectureViewHolder(parent);
            case typeExamHeader:
                return new ExamExperienceHeaderViewHolder(parent);
            case typeExamCollapse:
                return new ExamExperienceCollapseViewHolder(parent);
            case typeErrorPlaceholder:
                return new ErrorPlaceholderViewHolder(parent);
            case typeFooterPlaceholder:
                return new FooterPlaceholderViewHolder(parent);
            case typeZhaokao:
                return new ZhaokaoViewHolder(parent);

            case typeZhaokaoHeader:
                return new ZhaokaoHeaderViewHolder(parent);
            case typeZhaokaoFilter:
                return new ZhaokaoHeaderFilterViewHolder(parent);

            default:
                // A bare View keeps an unknown type from crashing; onBindViewHolder binds nothing
                // for it.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
        }
    }

    @Override
    public void setItems(MessageBuckets<BaseData> messageBuckets) {
        // Empties secondList before handing the buckets to the base adapter, then keeps them so
        // the edit methods above can change firstList directly; a null argument throws at this
        // check.
        if (CollectionUtils.isNotEmpty(messageBuckets.secondList)) {
            messageBuckets.secondList.clear();
        }
        super.setItems(messageBuckets);
        dataHolder = messageBuckets;
    }

    @Override
    public boolean shouldLoadMore(int position) {
        // True for the last two positions. Example: with 20 rows, 20 - 3 = 17, so positions 18 and
        // 19 ask for more.
        return position > getItemCount() - 3;
    }
}
