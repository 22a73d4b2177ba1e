// Stand-in for the Xiaomi push SDK (a push service no registry serves): a client-report job,
// under the SDK's own name.
package com.xiaomi.push;

public abstract class bp implements Runnable {
}
