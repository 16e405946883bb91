// Stand-in for the absent in-house SDK: com.weltetia.common.listui.ReqStatus (request / footer states of the list UI).
package com.weltetia.common.listui;

public enum ReqStatus {
    INIT, LOADING, NOMORE, NET_ERROR, DATA_ERROR, DATA_EMPTY
}
