/*
 * Creates a CalendarEntry client whose base URL joins the base URL, the session's API path and a
 * path segment chosen by a config flag.
 */
package unnamed;

import com.vallenix.android.business.sales_view.group.subpage.calendar.CalendarEntry;
import com.vallenix.android.common.FbAppConfig;

public final class CalendarPageRouter {

	public static CalendarEntry currentCalendarEntry() {
		return ServiceFactory.getInstance().create(
				BaseUrlProvider.getBaseUrl() + SessionManager.getApiPath()
						+ (FbAppConfig.getInstance().useJamAnalysis3() ? "/jamanalysis3/" : "/primelecture/"),
				CalendarEntry.class
		);
	}

}
