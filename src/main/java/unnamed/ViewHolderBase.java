package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row built from a view binding class: the binding is inflated into the parent (not
 * attached) through the class's static inflate method and its root is the row's view.
 */
public class ViewHolderBase<B> extends RecyclerView.ViewHolder {

    public final B binding;

    public ViewHolderBase(ViewGroup parent, Class<B> bindingClass) {
        this(inflate(parent, bindingClass));
    }

    private ViewHolderBase(B binding) {
        super(rootOf(binding));
        this.binding = binding;
    }

    private static <B> B inflate(ViewGroup parent, Class<B> bindingClass) {
        try {
            return bindingClass.cast(bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(parent.getContext()), parent, false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass, e);
        }
    }

    private static View rootOf(Object binding) {
        try {
            return (View) binding.getClass().getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No root in " + binding, e);
        }
    }
}
