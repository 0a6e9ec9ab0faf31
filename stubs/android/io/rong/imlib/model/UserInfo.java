/*
 * Stand-in for the RongCloud IM kit's UserInfo (the real kit is not served in a form that runs
 * here): the user shown in the IM screens.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
