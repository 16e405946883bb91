// Stand-in for the absent in-house SDK: com.weltetia.common.frame.IMyActivity (the host-activity contract; BaseActivity implements it).
package com.weltetia.common.frame;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public interface IMyActivity {
    HttpGroup getHttpGroupaAsynPool();

    void post(Runnable runnable);

    void addResumeListener(IResumeListener listener);

    void removeResumeListener(IResumeListener listener);
}
