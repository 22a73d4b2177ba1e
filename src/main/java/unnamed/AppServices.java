/*
 * Creates a CalendarService client for the heraWebappHost address through the shared
 * ServiceFactory.
 */
package unnamed;

public final class AppServices {
	public static CalendarService getPayApi() {
		return ServiceFactory.getInstance()
				.create(ApiHosts.heraWebappHost, CalendarService.class);
	}
}
