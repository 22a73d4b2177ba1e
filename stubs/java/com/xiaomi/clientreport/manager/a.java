// Stand-in for the Xiaomi push SDK's client-report manager (a push service no registry serves),
// under the SDK's own name.
package com.xiaomi.clientreport.manager;

public class a {
}
