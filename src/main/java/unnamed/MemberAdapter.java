/*
 * Shows one 16dp icon per non-null auth type in a RecyclerView, each loaded from its icon URL by
 * Glide. The constructor copies the array into its own list, so later changes to the array do not
 * reach the adapter.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.moment.bean.AuthType;
import com.vallenix.android.business.vip.data.MemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of badges beside a user's name: one icon for each of the user's authentications.
 */
public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MemberInfo memberInfo;
    private final List<AuthType> authTypes = new ArrayList<>();

    public MemberAdapter(MemberInfo memberInfo, AuthType[] authTypes) {
        this.memberInfo = memberInfo;
        // A null array gives an empty list and null entries are skipped, so {A, null, B} makes two
        // items, at positions 0 and 1.
        if (authTypes != null) {
            for (AuthType authType : authTypes) {
                if (authType != null) {
                    this.authTypes.add(authType);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        int size = DensityUtils.dp2px(16f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DensityUtils.dp2px(4f);
        icon.setLayoutParams(params);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the icon.
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's view is the ImageView made in onCreateViewHolder, so the cast holds.
        Glide.with(holder.itemView).load(authTypes.get(position).getIconUrl()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return authTypes.size();
    }
}
