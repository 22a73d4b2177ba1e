package unnamed;

/** A permission with its name and what turning it off stops, as the permission checker shows it. */
public class PermissionItem {
    public final String permission;
    public final String name;
    public final String effect;

    public PermissionItem(String permission, String name, String effect) {
        this.permission = permission;
        this.name = name;
        this.effect = effect;
    }

    public static PermissionItem create(String permission, String name, String effect) {
        return new PermissionItem(permission, name, effect);
    }
}
