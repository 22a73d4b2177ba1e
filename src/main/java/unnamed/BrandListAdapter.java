package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.snmanage.brand.Brand;
import com.vallenix.android.module.snmanage.brand.BrandItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The brand rows of the picker: a hot-brands grid (an item that is a list of brands) and one row
 * a brand, its names marked where they match the keyword.
 */
public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HOT = 0;
    private static final int TYPE_BRAND = 1;

    private final Function1<Brand, Boolean> brandClickListener;
    private List<?> items;
    private String keyword;

    public BrandListAdapter(Function1<Brand, Boolean> brandClickListener) {
        this.brandClickListener = brandClickListener;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void submitList(List<Brand> brands) {
        setItems(brands);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** The index letter of a row: "热" for the hot brands, else the English name's first letter, or "#" when it is empty. */
    public String getSection(int position) {
        Object item = items.get(position);
        if (!(item instanceof Brand)) return "热";
        String enName = ((Brand) item).getEnName();
        return enName.isEmpty() ? "#" : enName.substring(0, 1).toUpperCase();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof List ? TYPE_HOT : TYPE_BRAND;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HOT ? new HotBrandViewHolder(parent, brandClickListener)
                : new BrandItemViewHolder(parent, brandClickListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof HotBrandViewHolder) {
            ((HotBrandViewHolder) holder).bindBrands(new ArrayList<>((List<Brand>) item));
        } else {
            ((BrandItemViewHolder) holder).setData((Brand) item, keyword);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
