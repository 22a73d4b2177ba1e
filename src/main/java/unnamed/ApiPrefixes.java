package unnamed;

/** The URL prefix of a question bank's API (its host without the closing slash). */
public class ApiPrefixes {

    public static String getPrefix(String tiCourse) {
        String host = ApiHosts.getHost(tiCourse);
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
