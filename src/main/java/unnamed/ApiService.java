package unnamed;

/** The app's default API service, built by DefaultApiProvider. */
public interface ApiService {
}
