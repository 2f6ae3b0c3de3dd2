package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;

final class ResumeCallback extends Tryingtimeswillpass {
    final Alwayshavefait_2 host;

    ResumeCallback(Alwayshavefait_2 alwayshavefait_2) {
        super();
        host = alwayshavefait_2;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // This fires once per outside payment launch, and only when the host activity resumes. The
        // flag is cleared before the query so a second resume does nothing.
        if (Alwayshavefait_2.Tryingtimeswillpass && activity == host.Nevergiveup) {
            Alwayshavefait_2.Tryingtimeswillpass = false;
            host.Itallowsyoutocpe("pay");
        }
    }
}
