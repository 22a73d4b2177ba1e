/*
 * Shows up to four lectures from a member's rights in a RecyclerView. It binds the title, audition
 * badge, episode count and cover into a plainly inflated item view. A click routes to the
 * lecture's episode list and logs statistics events tagged with the member type name. updateRights
 * swaps both the rights and its lecture list and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.rights.data.Rights;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

public class MemberLectureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read from the rights' MemberLecture content. The constructor and updateRights keep it in
     * step with rights.
     */
    public List<Rights.Lecture> lectures;
    public Rights rights;

    public MemberLectureAdapter(Rights rights) {
        this.rights = rights;
        this.lectures = rights.getContentData(Rights.MemberLecture.class).getLectures();
    }

    public void updateRights(Rights rights) {
        this.rights = rights;
        this.lectures = rights.getContentData(Rights.MemberLecture.class).getLectures();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows: six lectures show four, three lectures show three.
        return lectures.size() <= 4 ? lectures.size() : 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MemberLectureAdapter adapter = this;
        final Rights.Lecture lecture = lectures.get(position);
        ViewHelper helper = new ViewHelper(holder.itemView);
        helper.setText(R.id.name, lecture.getTitle());
        if (lecture.isHasAudition()) {
            helper.setVisibility(R.id.audition, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.audition, View.GONE);
        }
        // A fixed locale keeps the count's number formatting independent of the device locale.
        helper.setText(R.id.info, String.format(Locale.CHINESE, "%d课程", lecture.getEpisodeNum()))
                .setImage(R.id.icon, lecture.getCoverImage())
                .setOnClickListener(R.id.bg, v -> {
                    adapter.onLectureClicked(holder, lecture, v);
                });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip_member_lecture_item, parent, false)) {
        };
    }

    @SensorsDataInstrumented
    private void onLectureClicked(RecyclerView.ViewHolder holder, Rights.Lecture lecture, View v) {
        // The path is built from the lecture's course prefix and id. Example: prefix p and id 7
        // give /p/member/lecture/7/episode/list. The title and wayType travel as route parameters.
        Router.getInstance().open(holder.itemView.getContext(),
                new RouteRequest.Builder().path(String.format("/%s/member/lecture/%s/episode/list",
                        lecture.getKeCoursePrefix(), lecture.getId()))
                        .param("title", lecture.getTitle())
                        .param("wayType", 4)
                        .build()
        );
        StatisticsLogger.logEvent(40011513L, "memberType", rights.getMemberTypeName());
        // The second event is logged only for lectures with an audition, in addition to the first.
        if (lecture.isHasAudition()) {
            StatisticsLogger.logEvent(10012913L, "member_type", rights.getMemberTypeName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
