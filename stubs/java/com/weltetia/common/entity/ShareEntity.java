// Stand-in for the absent in-house SDK: com.weltetia.common.entity.ShareEntity (share data as the
// server sends it; the project's ShareInfoEntity extends it and is filled by the JSON parser).
package com.weltetia.common.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    public String title;
    public String content;
    public String url;
    public String avatar;
}
