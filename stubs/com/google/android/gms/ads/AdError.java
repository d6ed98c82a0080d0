// Stand-in for Google Mobile Ads' AdError: an error code, message and domain (no ad service here).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    // Called only by the library-internal CallbackHolder, which hands the result on unread.
    public Object zza() throws android.os.RemoteException {
        return null;
    }
}
