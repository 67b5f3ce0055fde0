/*
 * Parcelable holder for an id, name and type string, used to pass the object between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * pactId, pactName, pactType, or values end up in the wrong fields. CREATOR lets the framework
 * rebuild instances and arrays from a Parcel.
 */
package com.velderen.runsen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtocolBean implements Parcelable {
    private String pactId;
    private String pactName;
    private String pactType;

    public String getPactName() {
        return pactName;
    }

    public void setPactName(String pactName) {
        this.pactName = pactName;
    }

    public String getPactId() {
        return pactId;
    }

    public void setPactId(String pactId) {
        this.pactId = pactId;
    }

    public String getPactType() {
        return pactType;
    }

    public void setPactType(String pactType) {
        this.pactType = pactType;
    }

    @Override
    public int describeContents() {
        // Zero because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pactId);
        dest.writeString(this.pactName);
        dest.writeString(this.pactType);
    }

    public ProtocolBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public ProtocolBean(Parcel in) {
        this.pactId = in.readString();
        this.pactName = in.readString();
        this.pactType = in.readString();
    }

    public static final Creator<ProtocolBean> CREATOR = new Creator<ProtocolBean>() {
        @Override
        public ProtocolBean createFromParcel(Parcel source) {
            return new ProtocolBean(source);
        }

        @Override
        public ProtocolBean[] newArray(int size) {
            return new ProtocolBean[size];
        }
    };
}
