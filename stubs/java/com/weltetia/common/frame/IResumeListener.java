// Stand-in for the absent in-house SDK: com.weltetia.common.frame.IResumeListener (callback run by BaseActivity.onResume).
package com.weltetia.common.frame;

public interface IResumeListener {
    void onResume();
}
