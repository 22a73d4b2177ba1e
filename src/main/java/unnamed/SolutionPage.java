/*
 * Builds one question's solution page as a vertical RecyclerView. create detaches the shared
 * question view from any old parent, spaces items by the settings' dp value and hands the
 * content's items to ItemsAdapter. The adapter lists only the items that are visible and have a
 * holder creator. It listens for changes on each item and gives an item a new view type after
 * every change, so a fresh holder is made for it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.Solution;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;

/** The solution page of one question: its content's items in a list, those that show. */
public class SolutionPage {
    /** Makes the solution page of a question. */
    public interface SolutionPageCreator {
        View create(Solution solution, LifecycleOwner owner, ViewGroup container);
    }

    public final SolutionContent content;
    public final SolutionSettings settings;
    public final Lazy<View> questionView;
    public final FragmentActivity activity;

    public SolutionPage(SolutionContent content, SolutionSettings settings, Lazy<View> questionView, FragmentActivity activity) {
        this.content = content;
        this.settings = settings;
        this.questionView = questionView;
        this.activity = activity;
    }

    public View create(ViewGroup container) {
        // The question view is one per solution: a page made again takes it from the old one.
        View question = questionView.get();
        // A View can have only one parent, and adding it elsewhere while it is still attached
        // throws, so it is detached first.
        if (question.getParent() instanceof ViewGroup) {
            ((ViewGroup) question.getParent()).removeView(question);
        }
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // The dp value is converted once per page. The spacing goes under every item, the last one
        // included.
        int spacing = DensityUtils.dp2px(settings.sectionSpacingDp);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = spacing;
            }
        });
        // content.items() builds a new list on each call, so this adapter holds its own copy.
        list.setAdapter(new ItemsAdapter(content.items()));
        return list;
    }

    /** Lists the items that show; an item that shows or hides later updates the list. */
    static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ListPresenter> items;
        private final List<ListPresenter> shown = new ArrayList<>();
        private final java.util.Map<ListPresenter, Integer> changes = new java.util.HashMap<>();

        ItemsAdapter(List<ListPresenter> items) {
            this.items = items;
            for (ListPresenter item : items) {
                // Each change raises the item's change count and rebuilds shown; getItemViewType
                // reads that count.
                item.changeListener = () -> {
                    changes.merge(item, 1, Integer::sum);
                    update();
                    return kotlin.Unit.INSTANCE;
                };
                // The deferred setup runs after the listener is set, so a change made during setup
                // is counted and triggers an update.
                if (item.deferredInit != null) {
                    item.deferredInit.invoke(item);
                }
            }
            update();
        }

        private void update() {
            shown.clear();
            for (ListPresenter item : items) {
                if (item.isVisible() && item.viewHolderCreator != null) {
                    shown.add(item);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // One type per item and change: an item that changed makes a new holder.
            ListPresenter item = shown.get(position);
            // For example, the item at index 2 after two changes gets 2*1000+2 = 2002, and
            // onCreateViewHolder gets index 2 back as 2002/1000. The change count wraps at 1000,
            // so it never spills into the index part.
            return items.indexOf(item) * 1000 + changes.getOrDefault(item, 0) % 1000;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The creator is present here because update lists only items that have one.
            return items.get(viewType / 1000).viewHolderCreator.invoke(parent);
        }

        /**
         * Nothing to bind: each holder is built with its content, and a changed item gets a new
         * view type instead of a rebind.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
