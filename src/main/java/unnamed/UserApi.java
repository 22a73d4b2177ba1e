package unnamed;

/** The user service's API, made per signed-in user by UserServiceProvider. */
public interface UserApi {
}
