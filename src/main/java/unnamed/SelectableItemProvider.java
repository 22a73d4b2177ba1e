package unnamed;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;

import java.util.List;

/**
 * 可以选择的条目列表提供者
 */
public interface SelectableItemProvider<I> {
    /**
     * 资源类型名称
     */
    String getTypeName();

    /**
     * 拉取可选择的条目列表
     */
    @NonNull
    Observable<List<I>> fetchItems();

    /**
     * 将资源转换为标签
     */
    String toLabel(I item);

    /**
     * 打开条目
     */
    void launch(FbActivity activity, I item);
}
