package com.vallenix.android.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ActivityLauncher;
import unnamed.BroadcastRegistration;
import unnamed.GsonProvider;

/**
 * Base of the routed screens: fills its @RequestParam/@PathVariable fields from the intent's
 * extras, sets its @ViewBinding (or getLayoutId()) as content and listens to the local broadcasts
 * that createBroadcastRegistration() names.
 */
public class BaseActivity extends FbActivity implements BroadcastRegistration.Receiver {

    private BroadcastRegistration broadcastRegistration;
    private ActivityLauncher activityLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectParams(this, getIntent().getExtras());
        View content = bindViews(this, getLayoutInflater(), null);
        if (content != null) {
            setContentView(content);
        } else if (getContentViewLayoutId() != 0) {
            setContentView(getContentViewLayoutId());
        }
        if (getBackgroundColorRes() != 0) {
            getWindow().setBackgroundDrawableResource(getBackgroundColorRes());
        }
        ButterKnife.bind(this);
        setupStatusBar();
        broadcastRegistration = createBroadcastRegistration();
        broadcastRegistration.register(LocalBroadcastManager.getInstance(this));
    }

    @Override
    protected void onDestroy() {
        if (broadcastRegistration != null) {
            broadcastRegistration.unregister(LocalBroadcastManager.getInstance(this));
        }
        super.onDestroy();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public int getLayoutId() {
        return 0;
    }

    private ActivityLauncher resultLauncher;

    /** Starts screens of this activity for a result; made at first use, before the activity starts. */
    public ActivityLauncher getResultLauncher() {
        if (resultLauncher == null) {
            resultLauncher = new ActivityLauncher(this);
        }
        return resultLauncher;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    private static final ViewModelStore sharedViewModelStore = new ViewModelStore();

    /** The owner of the view models that screens share (keyed by course): it lives as long as the app. */
    public ViewModelStoreOwner getSharedViewModelOwner() {
        return () -> sharedViewModelStore;
    }

    /** The id under which the page is tracked: by default the screen's class name. */
    public String getPageId() {
        return getClass().getName();
    }

    /** Starts this screen's activities for a result; made once. */
    public ActivityLauncher getActivityLauncher() {
        if (activityLauncher == null) {
            activityLauncher = new ActivityLauncher(this);
        }
        return activityLauncher;
    }

    /** The layout set as content; the layout of getLayoutId unless a screen has none of its own. */
    public int getContentViewLayoutId() {
        return getLayoutId();
    }

    /** The window background colour; 0 keeps the theme's. */
    public int getBackgroundColorRes() {
        return 0;
    }

    public void setupStatusBar() {
    }

    /** The status bar colour the screen asks for; 0 is transparent. */
    public int getStatusBarColor() {
        return android.graphics.Color.WHITE;
    }

    /** Whether the screen lets the one below show through it. */
    public boolean isTranslucent() {
        return false;
    }

    /** Whether the screen lays its content out under the status bar. */
    public boolean isImmersive() {
        return false;
    }

    /** The style of the screen's status bar; StatusBarUtils reads its mode. */
    public StatusBarConfig getStatusBarConfig() {
        return new StatusBarConfig(0);
    }

    /** Mode 2 is a light bar with dark icons; any other mode is the default, transparent bar. */
    public static class StatusBarConfig {
        private final int mode;

        public StatusBarConfig(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    /** Whether the screen colours the status bar itself. */
    public boolean customizesStatusBar() {
        return false;
    }

    /** Whether the screen colours the navigation bar itself. */
    public boolean customizesNavigationBar() {
        return false;
    }

    /** The activity that dialogs and toasts of this screen are shown on: the screen itself. */
    public BaseActivity getHostActivity() {
        return this;
    }

    public BroadcastRegistration createBroadcastRegistration() {
        return new BroadcastRegistration();
    }

    private final List<androidx.core.util.Consumer<android.content.res.Configuration>> configurationListeners = new ArrayList<>();

    /** Hears each configuration change of the screen (a rotation, a new screen size). */
    public void addConfigurationChangeListener(androidx.core.util.Consumer<android.content.res.Configuration> listener) {
        configurationListeners.add(listener);
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (androidx.core.util.Consumer<android.content.res.Configuration> listener : new ArrayList<>(configurationListeners)) {
            listener.accept(newConfig);
        }
    }

    @Override
    public void onBroadcast(Intent intent) {
    }

    private static List<Field> fields(Object host) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        return fields;
    }

    /**
     * Inflates the binding class of the host's @ViewBinding field into parent (not attached),
     * assigns the field and returns the binding's root; null when the host has no such field.
     */
    public static View bindViews(Object host, LayoutInflater inflater, ViewGroup parent) {
        for (Field field : fields(host)) {
            if (field.getAnnotation(ViewBinding.class) == null) {
                continue;
            }
            try {
                Class<?> type = field.getType();
                Object binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
                field.setAccessible(true);
                field.set(host, binding);
                return (View) type.getMethod("getRoot").invoke(binding);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot bind " + field, e);
            }
        }
        return null;
    }

    /**
     * Sets each @RequestParam and @PathVariable field of target from extras, by its name, its given
     * name or an alternate name; text is converted to the field's type. Absent keys keep the field.
     */
    public static void injectParams(Object target, Bundle extras) {
        if (extras == null) {
            return;
        }
        for (Field field : fields(target)) {
            List<String> names = new ArrayList<>();
            RequestParam param = field.getAnnotation(RequestParam.class);
            PathVariable variable = field.getAnnotation(PathVariable.class);
            if (param != null) {
                names.add(param.value());
                names.addAll(Arrays.asList(param.alternate()));
            } else if (variable != null) {
                names.add(variable.value());
            } else {
                continue;
            }
            names.add(field.getName());
            for (String name : names) {
                if (name.isEmpty() || !extras.containsKey(name)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, convert(extras.get(name), field));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new IllegalArgumentException("Bad value for " + field, e);
                }
                break;
            }
        }
    }

    private static Object convert(Object value, Field field) {
        Class<?> type = field.getType();
        if (value instanceof Number && type != value.getClass()) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == String.class) {
                return number.toString();
            }
        }
        if (value == null || !(value instanceof String) || type == String.class || type == CharSequence.class) {
            return value;
        }
        String text = (String) value;
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        }
        return GsonProvider.getGson2().fromJson(text, field.getGenericType());
    }
}
