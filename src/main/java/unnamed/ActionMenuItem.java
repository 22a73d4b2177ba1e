/*
 * A standalone MenuItem that keeps only an id, title, icon, visibility and action view. The other
 * setters return the item unchanged, and the matching getters report fixed values: no shortcut,
 * group 0, order 0, enabled and unchecked. The Context given to the constructor inflates views and
 * resolves string and drawable resources, so it must stay valid as long as the item is used. An
 * icon set by resource id is remembered, so getActionView can later build a default ImageView that
 * shows it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.app.ui.R;

public class ActionMenuItem implements MenuItem {
    /**
     * Starts at 0 until setItemId is called, and getItemId returns it as is.
     */
    public int itemId = 0;
    public CharSequence title;
    public Drawable icon = null;
    public Context context = null;
    /**
     * Defaults to false, so an item is reported invisible until setVisible(true) is called.
     */
    public boolean visible = false;
    public View actionView = null;
    /**
     * Only setIcon(int) sets this, and only with a nonzero id. An icon set as a Drawable leaves it
     * at 0, so the default action view then shows no image.
     */
    public int iconResId = 0;

    public ActionMenuItem(Context context) {
        this.context = context;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public View getActionView() {
        // On the first call, when no view was given through either setActionView overload, this
        // inflates the action_bar_item layout and caches it. The cast assumes that layout's root
        // is an ImageView. A view set earlier is returned and nothing is inflated.
        if (this.actionView == null) {
            ImageView imageView = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.action_bar_item, null);
            if (this.iconResId != 0) {
                imageView.setImageResource(this.iconResId);
            }
            this.actionView = imageView;
        }
        return this.actionView;
    }

    @Override
    public char getAlphabeticShortcut() {
        return (char) 0;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public Intent getIntent() {
        return null;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public char getNumericShortcut() {
        return (char) 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // No separate condensed title is kept, and setTitleCondensed drops its argument, so this
        // is always the full title.
        return this.title;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        // Always enabled, because setEnabled does not change any state.
        return true;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        // Replaces any cached view, so getActionView returns this view from now on instead of
        // inflating its default.
        this.actionView = view;
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        return this;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        return this;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable drawable) {
        this.icon = drawable;
        return this;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        return this;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        return this;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setTitle(CharSequence charSequence) {
        this.title = charSequence;
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence charSequence) {
        return this;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        // Inflates with no parent, so the root layout params from the resource are not applied.
        // The result replaces any cached view, including the default one built by getActionView.
        this.actionView = LayoutInflater.from(this.context).inflate(resId, null);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // An id of 0 leaves both icon and iconResId as they were; it does not clear them.
        if (iconRes == 0) {
            return this;
        }
        this.iconResId = iconRes;
        // iconResId is stored first, then the drawable is resolved through the stored Context and
        // passed to setIcon(Drawable), so the two fields stay in step. If an action view was
        // already built, its image is not updated.
        return setIcon(this.context.getResources().getDrawable(iconRes));
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        // Context.getString returns a plain String, so any styling in the resource text is lost
        // before setTitle(CharSequence) stores it.
        return setTitle(this.context.getString(titleRes));
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        return this;
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }
}
