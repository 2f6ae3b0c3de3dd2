/*
 * Lifecycle listener that finishes an outside payment. When the host activity resumes while the
 * static DialogUtil.outsidePayStarted is set, it clears that flag and calls settleOrder("pay") on
 * its DialogUtil.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;

final class ResumeCallback extends ActivityLifecycleAdapter {
    final DialogUtil host;

    ResumeCallback(DialogUtil host) {
        super();
        this.host = host;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // This fires once per outside payment launch, and only when the host activity resumes. The
        // flag is cleared before the query so a second resume does nothing.
        if (DialogUtil.outsidePayStarted && activity == host.hostActivity) {
            DialogUtil.outsidePayStarted = false;
            host.settleOrder("pay");
        }
    }
}
