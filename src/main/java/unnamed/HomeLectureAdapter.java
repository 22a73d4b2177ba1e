/*
 * Binds each purchased lecture in the diffed list to a PurchasedLectureViewHolder, which builds
 * its own view from the parent and does all the display work in bind.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.snke.my.lecture.PurchasedLecture;
import com.vallenix.android.snke.my.lecture.PurchasedLectureViewHolder;

/**
 * The purchased lectures of the home lecture tab.
 */
public class HomeLectureAdapter extends ListDiffAdapter<PurchasedLecture, PurchasedLectureViewHolder> {

    @NonNull
    @Override
    public PurchasedLectureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PurchasedLectureViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchasedLectureViewHolder holder, int position) {
        // getItem comes from ListDiffAdapter, so the position indexes that adapter's current list.
        holder.bind(getItem(position));
    }
}
