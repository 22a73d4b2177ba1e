package unnamed;

/** One choice of a tag filter: its tag, whether it may be chosen, is chosen, or stands for "all". */
public class SelectableTag<T> {
    private T data;
    private boolean enabled = true;
    private boolean selected;
    private boolean allOption;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAllOption() {
        return allOption;
    }

    public void setAllOption(boolean allOption) {
        this.allOption = allOption;
    }
}
