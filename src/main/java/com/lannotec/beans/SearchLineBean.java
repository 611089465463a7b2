/*
 * Holds line search plans and lets them travel between Android components inside a Parcel. Each
 * plan (DataBean) is a leg with seven fields: name, ends, planned times, price and station names.
 * It also has a list of distances and a list of transfers, and each transfer is itself a leg with
 * no extra fields. Reading must mirror writing exactly. LegBean's seven values come first, then
 * the subclass's lists. The outer bean parcels only its list of plans.
 */
package com.lannotec.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchLineBean implements Parcelable {

    /**
     * The only field that is parcelled. A null list is written as null and read back as null
     * rather than as an empty list.
     */
    private List<DataBean> data;

    public SearchLineBean() {
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of these fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each plan through DataBean.writeToParcel, so the Parcel constructor must read the
        // list with DataBean.CREATOR to stay aligned.
        dest.writeTypedList(this.data);
    }

    protected SearchLineBean(Parcel in) {
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild the bean from a Parcel; newArray only
     * allocates arrays of the right type.
     */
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

    /** The keys of one ride of a plan: the plan itself has them, and so has each of its transfers. */
    public abstract static class LegBean implements Parcelable {

        private String name;
        private String origin;
        private String destination;
        private String planBegin;
        private String planEnd;
        private String price;
        private List<String> stations;

        /**
         * Package-private constructors, so only subclasses in this package can create legs.
         */
        LegBean() {
        }

        /**
         * Reads the seven values in exactly the order writeToParcel writes them. Swapping any two
         * would shift every later value, so the origin would end up in name, for example.
         */
        LegBean(Parcel in) {
            this.name = in.readString();
            this.origin = in.readString();
            this.destination = in.readString();
            this.planBegin = in.readString();
            this.planEnd = in.readString();
            this.price = in.readString();
            // Returns null when a null station list was written.
            this.stations = in.createStringArrayList();
        }

        public String getName() {
            return name;
        }

        public String getOrigin() {
            return origin;
        }

        public String getDestination() {
            return destination;
        }

        public String getPlanBegin() {
            return planBegin;
        }

        public String getPlanEnd() {
            return planEnd;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getStations() {
            return stations;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format. A new field must be written here and read at the same
            // position in the Parcel constructor.
            dest.writeString(this.name);
            dest.writeString(this.origin);
            dest.writeString(this.destination);
            dest.writeString(this.planBegin);
            dest.writeString(this.planEnd);
            dest.writeString(this.price);
            dest.writeStringList(this.stations);
        }
    }

    /**
     * One search plan: the inherited leg fields plus distance and transfer lists.
     */
    public static class DataBean extends LegBean {

        private List<DistanceBean> distance;
        private List<TransferBean> transfer;

        public DataBean() {
        }

        public List<DistanceBean> getDistance() {
            return distance;
        }

        public List<TransferBean> getTransfer() {
            return transfer;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Calling super first puts the leg values before the two lists, which is the order the
            // Parcel constructor reads them in.
            super.writeToParcel(dest, flags);
            dest.writeTypedList(this.distance);
            dest.writeTypedList(this.transfer);
        }

        /**
         * Mirrors writeToParcel: the leg fields through super, then distance, then transfer.
         */
        protected DataBean(Parcel in) {
            super(in);
            this.distance = in.createTypedArrayList(DistanceBean.CREATOR);
            this.transfer = in.createTypedArrayList(TransferBean.CREATOR);
        }

        /**
         * Declared on the concrete class because Android finds CREATOR there. The outer bean reads
         * its plan list back with this creator.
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

        /**
         * Parcelled as one string followed by one int.
         */
        public static class DistanceBean implements Parcelable {

            private String text;
            private int distance;

            public DistanceBean() {
            }

            public String getText() {
                return text;
            }

            public int getDistance() {
                return distance;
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

            /**
             * Reads text before distance, matching the write order.
             */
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

        /**
         * A transfer has only the leg fields and inherits LegBean.writeToParcel, so it parcels as
         * exactly seven values.
         */
        public static class TransferBean extends LegBean {

            public TransferBean() {
            }

            protected TransferBean(Parcel in) {
                super(in);
            }

            /**
             * Needed even without new fields, so that DataBean's createTypedArrayList produces
             * TransferBean objects and not another leg type.
             */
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
