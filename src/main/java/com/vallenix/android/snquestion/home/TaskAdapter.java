/*
 * Renders tasks as list rows for the paging helper. The adapter gives each new holder the shared
 * click function. bindTask fills the texts, shows or hides the point-award label, and chooses the
 * status colors and clickability. Tapping a row passes the holder to the click function once a
 * task is bound, and tapping the coin label opens the points page.
 */
package com.vallenix.android.snquestion.home;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.snquestion.R;
import com.vallenix.android.snquestion.databinding.SnquestionHomeItemBinding;

import java.util.function.Function;

import unnamed.ListDiffAdapter;
import unnamed.Router;
import unnamed.ViewHolderBase;

public class TaskAdapter extends ListDiffAdapter<Task, TaskAdapter.TaskViewHolder> {

    public Function<TaskViewHolder, Boolean> clickListener;

    public TaskAdapter(Function<TaskViewHolder, Boolean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        holder.bindTask(getItem(position));
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(parent, clickListener);
    }

    public static class TaskViewHolder extends ViewHolderBase<SnquestionHomeItemBinding> {

        public Task task;

        public TaskViewHolder(@NonNull ViewGroup parent, Function<TaskViewHolder, Boolean> clickAction) {
            super(parent, SnquestionHomeItemBinding.class);

            // Listeners are set once per holder; since holders are recycled, a click acts on
            // whichever task was bound last.
            itemView.setOnClickListener(v -> onItemClick(clickAction));
            binding.awardCoin.setOnClickListener(v -> onCoinClick());
        }

        private void onItemClick(Function<TaskViewHolder, Boolean> clickListener) {
            // A tap before any task is bound, or with no click function, does nothing.
            if(clickListener == null || task == null) {
                return;
            }
            clickListener.apply(this);
        }

        private void onCoinClick() {
            Router.getInstance().open(itemView.getContext(), "/my/points");
        }

        public Task getTask() {
            return task;
        }

        public void bindTask(Task task) {
            this.task = task;

            binding.title.setText(task.getTitle());
            binding.hint.setText(task.getSubTitle());
            binding.action.setText(task.getStatusShowName());
            // Reset on every bind because a recycled holder may have been made unclickable by an
            // unstarted task.
            itemView.setClickable(true);

            // The coin label appears only for a positive award; a null exercise or award, or 0
            // points, hides it.
            if(task.getExercise() == null || task.getExercise().getPointAward() == null
                    || task.getExercise().getPointAward().points <= 0) {
                binding.awardCoin.setVisibility(View.GONE);

            } else {
                binding.awardCoin.setVisibility(View.VISIBLE);
                Task.PointAward pointAward = task.getExercise().getPointAward();

                // The awarded and not-yet-awarded string resources are each formatted with the
                // point count, then parsed as HTML so markup in the resource renders.
                String pointsText = pointAward.hasAwarded ? String.format(itemView.getResources().getString(R.string.snquestion_awarded_coin), pointAward.points) :
                        String.format(itemView.getResources().getString(R.string.snquestion_award_coin), pointAward.points);
                binding.awardCoin.setText(Html.fromHtml(pointsText));
            }

            int taskStatus = task.getStatus();
            // Statuses 3 and 5 share one color pair, 11 and 12 each have their own, and 1, 10 and
            // any other code use the grey default.
            switch (taskStatus) {
                case Task.STATUS_PROCESSING:
                case Task.STATUS_UN_FINISH:
                    binding.action.setFillColor(0xfffe8609);
                    binding.action.setTextColor(0xffffffff);
                    break;
                case Task.STATUS_COMMENTING:
                    binding.action.setFillColor(0xfffff7f2);
                    binding.action.setTextColor(0xfffe8609);
                    break;
                case Task.STATUS_COMMENTED:
                    binding.action.setFillColor(0xfff0fff0);
                    binding.action.setTextColor(0xff20d010);
                    break;
                case Task.STATUS_UN_START:
                    // Unstarted tasks cannot be tapped, and they fall through to the default
                    // colors.
                    itemView.setClickable(false);
                    // falls through
                default:
                    binding.action.setFillColor(0xfff5f5fa);
                    binding.action.setTextColor(0xffb1b2b9);
                    break;
            }
        }
    }
}
