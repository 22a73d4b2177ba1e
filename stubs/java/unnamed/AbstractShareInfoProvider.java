// Stand-in for the share SDK's provider base: the info is loaded when the share asks for it.
package unnamed;

import com.vallenix.android.module.share.ShareInfo;

public abstract class AbstractShareInfoProvider implements ShareContent.ShareInfoProvider {

    public abstract ShareInfo loadShareInfo() throws Exception;

    @Override
    public ShareInfo getShareInfo() throws Exception {
        return loadShareInfo();
    }
}
