// Stand-in for the SmartRefreshLayout pull-to-refresh library (com.scwang.smartrefresh, served by
// no registry here): the layout that a header is told about.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
