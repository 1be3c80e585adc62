// Stand-in for Google sign-in (play-services-auth can't run here): GoogleSignInAccount, with the fields the app's code reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    public final String id;
    public final String idToken;
    /** The app keeps the email as the account's id. */
    public final String email;
    public final String displayName;
    public final Uri photoUrl;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these five strings are parcelled; the SDK's account also carries granted scopes, a
        // server auth code and given and family names.
        out.writeString(id);
        out.writeString(idToken);
        out.writeString(email);
        out.writeString(displayName);
        out.writeString(photoUrl == null ? null : photoUrl.toString());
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
