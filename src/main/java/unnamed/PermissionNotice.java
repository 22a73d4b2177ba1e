package unnamed;

/** The notice shown for a permission: its name and what turning it off stops. */
public class PermissionNotice {
    public final String permission;
    public final String name;
    public final String effect;

    public PermissionNotice(String permission, String name, String effect) {
        this.permission = permission;
        this.name = name;
        this.effect = effect;
    }

    public static PermissionNotice create(String permission, String name, String effect) {
        return new PermissionNotice(permission, name, effect);
    }
}
