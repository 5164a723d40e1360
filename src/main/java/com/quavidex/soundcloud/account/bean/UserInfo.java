/*
 * Holds the signed-in user's account name, password, token, nickname and image URL, and writes
 * them into a Parcel and reads them back. The constructor sets only the first three. nickname and
 * imageUrl start as null and are filled through setters.
 */
package com.quavidex.soundcloud.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user, kept in MMKV as a Parcelable.
 */
public class UserInfo implements Parcelable {
    private String user;
    private String password;
    private String token;
    private String nickname;
    private String imageUrl;

    public UserInfo(String user, String password, String token) {
        this.user = user;
        this.password = password;
        this.token = token;
    }

    /**
     * This must read the five strings in exactly the order writeToParcel writes them. A new field
     * has to go at the same position in both methods.
     */
    protected UserInfo(Parcel in) {
        user = in.readString();
        password = in.readString();
        token = in.readString();
        nickname = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR, which rebuilds each object through the Parcel
     * constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeString(password);
        dest.writeString(token);
        dest.writeString(nickname);
        dest.writeString(imageUrl);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
