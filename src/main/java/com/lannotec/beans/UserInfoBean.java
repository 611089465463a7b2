package com.lannotec.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public UserInfoBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.time);
        dest.writeParcelable(this.data, flags);
    }

    protected UserInfoBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.time = in.readString();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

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

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCard_balance() {
            return card_balance;
        }

        public void setCard_balance(String card_balance) {
            this.card_balance = card_balance;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(int coupon_count) {
            this.coupon_count = coupon_count;
        }

        public int getUnread_message_count() {
            return unread_message_count;
        }

        public void setUnread_message_count(int unread_message_count) {
            this.unread_message_count = unread_message_count;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
