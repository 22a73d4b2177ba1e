/*
 * Binds each ProfileMeHeaderData item to a holder that looks its views up once. The class is
 * abstract, so a subclass supplies the item view. That view must contain R.id.avatar and
 * R.id.nick_view. Binding sets the name, starts the avatar load and attaches the fixed click
 * action.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;
import com.vallenix.android.home.setting.data.ProfileMeHeaderData;
import com.vallenix.android.setting.R;

/** Binds the profile header: name and avatar; a click on it runs the given action. */
public abstract class ProfileMeHeaderViewBinder
        extends ItemViewBinder<ProfileMeHeaderData, ProfileMeHeaderViewBinder.ViewHolder> {
    private final Fragment fragment;
    private final Runnable onClick;

    public ProfileMeHeaderViewBinder(Fragment fragment, Runnable onClick) {
        this.fragment = fragment;
        this.onClick = onClick;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nickName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder. A layout without these ids leaves the fields null,
            // and binding then throws.
            avatar = itemView.findViewById(R.id.avatar);
            nickName = itemView.findViewById(R.id.nick_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProfileMeHeaderData data) {
        holder.nickName.setText(data.nickName);
        // Glide.with(fragment) ties the load to the fragment's lifecycle. When a holder is reused,
        // the new load replaces any earlier one into the same ImageView.
        Glide.with(fragment).load(data.avatarUrl).into(holder.avatar);
        // The listener is set on every bind, replacing the one left by a reused holder. The action
        // does not receive the bound data.
        holder.itemView.setOnClickListener(v -> onClick.run());
    }
}
