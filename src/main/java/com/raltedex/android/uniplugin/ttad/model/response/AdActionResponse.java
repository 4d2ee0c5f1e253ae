/*
 * Response with the default OK code that carries an action string to the JavaScript side.
 */
package com.raltedex.android.uniplugin.ttad.model.response;

public class AdActionResponse extends JSResponse {
    private final String action;

    public AdActionResponse(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
