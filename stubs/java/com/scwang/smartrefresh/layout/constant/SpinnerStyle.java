// Stand-in for the SmartRefreshLayout pull-to-refresh library (com.scwang.smartrefresh, served by
// no registry here): how a header moves while pulled; a header may name none.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
}
