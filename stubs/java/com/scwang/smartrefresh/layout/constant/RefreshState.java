// Stand-in for the SmartRefreshLayout pull-to-refresh library (com.scwang.smartrefresh, served by
// no registry here): the states of a pull that a refresh header reacts to.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, ReleaseToRefresh, Refreshing, RefreshFinish
}
