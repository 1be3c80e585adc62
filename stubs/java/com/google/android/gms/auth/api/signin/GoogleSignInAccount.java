// Stand-in for Google sign-in (play-services-auth can't run here): GoogleSignInAccount, under the field names the app's code reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    /** id */
    public final String w;
    /** id token */
    public final String x;
    /** email, which the app keeps as the account's id */
    public final String y;
    /** display name */
    public final String z;
    /** photo */
    public final Uri A;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl) {
        w = id;
        x = idToken;
        y = email;
        z = displayName;
        A = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(w);
        out.writeString(x);
        out.writeString(y);
        out.writeString(z);
        out.writeString(A == null ? null : A.toString());
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String id = in.readString();
            String idToken = in.readString();
            String email = in.readString();
            String displayName = in.readString();
            String photo = in.readString();
            return new GoogleSignInAccount(id, idToken, email, displayName, photo == null ? null : Uri.parse(photo));
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
