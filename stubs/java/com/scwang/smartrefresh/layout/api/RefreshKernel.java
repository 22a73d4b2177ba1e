// Stand-in for the SmartRefreshLayout pull-to-refresh library (com.scwang.smartrefresh, served by
// no registry here): the handle a header gets when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
