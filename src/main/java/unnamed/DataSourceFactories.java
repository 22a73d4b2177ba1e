package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/** Reads media from files, assets and the network alike. */
public class DataSourceFactories {

    public static DataSource.Factory createFactory(Context context, String sourceUrl) {
        return new DefaultDataSource.Factory(context);
    }
}
