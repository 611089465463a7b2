/*
 * Holds a user profile in a nested DataBean: names, avatar, token, mobile, balance, birthday and
 * several counts. Both levels are Parcelable, so the profile can travel between Android components
 * in an Intent or Bundle. The outer writeToParcel delegates to DataBean's through writeParcelable.
 * The protected Parcel constructors, reached through each CREATOR, read the fields back in exactly
 * the order they were written. The public no-argument constructors leave every field at its
 * default.
 */
package com.lannotec.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    private DataBean data;

    public UserInfoBean() {
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the fields, so a null data writes a null
        // marker and reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected UserInfoBean(Parcel in) {
        // DataBean's class loader is passed so the framework can resolve the class name written by
        // writeParcelable and find DataBean's CREATOR.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field; the framework looks it up by name to rebuild a
     * UserInfoBean, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private String username;
        private String nickname;
        private String avatar;
        private String token;
        private String mobile;
        /**
         * The balance is kept as text, so any arithmetic on it needs parsing first.
         */
        private String card_balance;
        private String birthday;
        private int score;
        private int user_id;
        private int coupon_count;
        private int unread_message_count;
        private int gender;

        public DataBean() {
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCard_balance() {
            return card_balance;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getScore() {
            return score;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getCoupon_count() {
            return coupon_count;
        }

        public int getUnread_message_count() {
            return unread_message_count;
        }

        public int getGender() {
            return gender;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel stores no field names, so this sequence of seven strings then five ints
            // must match the reading constructor exactly. A new field must go into the same
            // position in both places.
            dest.writeString(this.username);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.token);
            dest.writeString(this.mobile);
            dest.writeString(this.card_balance);
            dest.writeString(this.birthday);
            dest.writeInt(this.score);
            dest.writeInt(this.user_id);
            dest.writeInt(this.coupon_count);
            dest.writeInt(this.unread_message_count);
            dest.writeInt(this.gender);
        }

        /**
         * Reads in the order writeToParcel wrote. Swapping two reads of the same type, for example
         * score and user_id, would silently swap their values rather than fail.
         */
        protected DataBean(Parcel in) {
            this.username = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.token = in.readString();
            this.mobile = in.readString();
            this.card_balance = in.readString();
            this.birthday = in.readString();
            this.score = in.readInt();
            this.user_id = in.readInt();
            this.coupon_count = in.readInt();
            this.unread_message_count = in.readInt();
            this.gender = in.readInt();
        }

        /**
         * Looked up by name when the outer readParcelable rebuilds data.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
