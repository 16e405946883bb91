// Stand-in for the absent in-house SDK: com.weltetia.cleanmvp.presenter.IBaseUI (the view side of the MVP framework).
package com.weltetia.cleanmvp.presenter;

public interface IBaseUI {
    void showProgress();

    void hideProgress();
}
