// Stand-in for the absent in-house SDK: com.weltetia.app.util.image.placeholder.JDImageContants
// (placeholder kinds for JDDisplayImageOptions.setPlaceholder). Callers also pass the raw kinds
// 17 (no placeholder), 18 and 19; every kind except 17 shows a light gray background.
package com.weltetia.app.util.image.placeholder;

public final class JDImageContants {

    public static final int GRAY_BACKGROUND = 16;

    private JDImageContants() {
    }
}
