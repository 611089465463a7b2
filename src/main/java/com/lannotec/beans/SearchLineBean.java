package com.lannotec.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchLineBean implements Parcelable {

    private int code;
    private String msg;
    private String time;
    private List<DataBean> data;

    public SearchLineBean() {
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
        dest.writeTypedList(this.data);
    }

    protected SearchLineBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.time = in.readString();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<SearchLineBean> CREATOR = new Creator<SearchLineBean>() {
        @Override
        public SearchLineBean createFromParcel(Parcel source) {
            return new SearchLineBean(source);
        }

        @Override
        public SearchLineBean[] newArray(int size) {
            return new SearchLineBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private String name;
        private String origin;
        private String destination;
        private String planBegin;
        private String planEnd;
        private String price;
        private List<DistanceBean> distance;
        private List<String> stations;
        private List<TransferBean> transfer;

        public DataBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getPlanBegin() {
            return planBegin;
        }

        public void setPlanBegin(String planBegin) {
            this.planBegin = planBegin;
        }

        public String getPlanEnd() {
            return planEnd;
        }

        public void setPlanEnd(String planEnd) {
            this.planEnd = planEnd;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<DistanceBean> getDistance() {
            return distance;
        }

        public void setDistance(List<DistanceBean> distance) {
            this.distance = distance;
        }

        public List<String> getStations() {
            return stations;
        }

        public void setStations(List<String> stations) {
            this.stations = stations;
        }

        public List<TransferBean> getTransfer() {
            return transfer;
        }

        public void setTransfer(List<TransferBean> transfer) {
            this.transfer = transfer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.origin);
            dest.writeString(this.destination);
            dest.writeString(this.planBegin);
            dest.writeString(this.planEnd);
            dest.writeString(this.price);
            dest.writeTypedList(this.distance);
            dest.writeStringList(this.stations);
            dest.writeTypedList(this.transfer);
        }

        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.origin = in.readString();
            this.destination = in.readString();
            this.planBegin = in.readString();
            this.planEnd = in.readString();
            this.price = in.readString();
            this.distance = in.createTypedArrayList(DistanceBean.CREATOR);
            this.stations = in.createStringArrayList();
            this.transfer = in.createTypedArrayList(TransferBean.CREATOR);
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

        public static class DistanceBean implements Parcelable {

            private String text;
            private int distance;

            public DistanceBean() {
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.text);
                dest.writeInt(this.distance);
            }

            protected DistanceBean(Parcel in) {
                this.text = in.readString();
                this.distance = in.readInt();
            }

            public static final Creator<DistanceBean> CREATOR = new Creator<DistanceBean>() {
                @Override
                public DistanceBean createFromParcel(Parcel source) {
                    return new DistanceBean(source);
                }

                @Override
                public DistanceBean[] newArray(int size) {
                    return new DistanceBean[size];
                }
            };
        }

        public static class TransferBean implements Parcelable {

            private String name;
            private String origin;
            private String destination;
            private String planBegin;
            private String planEnd;
            private String price;
            private List<String> stations;

            public TransferBean() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getPlanBegin() {
                return planBegin;
            }

            public void setPlanBegin(String planBegin) {
                this.planBegin = planBegin;
            }

            public String getPlanEnd() {
                return planEnd;
            }

            public void setPlanEnd(String planEnd) {
                this.planEnd = planEnd;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<String> getStations() {
                return stations;
            }

            public void setStations(List<String> stations) {
                this.stations = stations;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.origin);
                dest.writeString(this.destination);
                dest.writeString(this.planBegin);
                dest.writeString(this.planEnd);
                dest.writeString(this.price);
                dest.writeStringList(this.stations);
            }

            protected TransferBean(Parcel in) {
                this.name = in.readString();
                this.origin = in.readString();
                this.destination = in.readString();
                this.planBegin = in.readString();
                this.planEnd = in.readString();
                this.price = in.readString();
                this.stations = in.createStringArrayList();
            }

            public static final Creator<TransferBean> CREATOR = new Creator<TransferBean>() {
                @Override
                public TransferBean createFromParcel(Parcel source) {
                    return new TransferBean(source);
                }

                @Override
                public TransferBean[] newArray(int size) {
                    return new TransferBean[size];
                }
            };
        }
    }
}
