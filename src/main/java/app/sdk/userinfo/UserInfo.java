/*
 * A Parcelable record of app identity, timing, upload state, two string maps, region and status.
 * writeToParcel and the Parcel constructor must handle the same fields in exactly the same order
 * and types, because a Parcel is read back sequentially. Android rebuilds instances through
 * CREATOR.
 */
package app.sdk.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import app.sdk.core.ParcelUtil;

/**
 * User information record
 */
public class UserInfo implements Parcelable {

    public int versionCode;
    public String appKey;
    public String packageName;

    public long startTime;
    public long uploadTime;
    public long duration;
    public long lastActive;
    public long sessionTime;
    public String osVersion;
    /**
     * Starts at 0 for a record built with the no-argument constructor.
     */
    public long lastSendTime = 0;

    public boolean uploaded = false;
    public String networkType = "unknown";

    /**
     * errorCode and resultCode start at -1 until a caller sets them.
     */
    public int errorCode = -1;
    public int resultCode = -1;

    public long createdAt;

    public Map<String, String> extras = null;
    public Map<String, String> properties = null;

    public String region;

    public int status;

    public UserInfo() {

    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public final UserInfo createFromParcel(Parcel it) {
            return new UserInfo(it);
        }

        @Override
        public final UserInfo[] newArray(int it) {
            // The returned array is sized as requested and filled with nulls.
            return new UserInfo[it];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them; a change to one method needs the same
     * change in the other.
     */
    public UserInfo( Parcel parcel) {
        this.versionCode = parcel.readInt();
        this.appKey = parcel.readString();
        this.packageName = parcel.readString();
        this.startTime = parcel.readLong();
        this.uploadTime = parcel.readLong();
        this.duration = parcel.readLong();
        this.lastActive = parcel.readLong();
        this.sessionTime = parcel.readLong();
        this.osVersion = parcel.readString();
        this.lastSendTime = parcel.readLong();
        // Only a stored byte of 1 reads back as true.
        this.uploaded = parcel.readByte() == 1;
        this.networkType = parcel.readString();
        this.errorCode = parcel.readInt();
        this.resultCode = parcel.readInt();
        // The two maps go through ParcelUtil's paired read and write helpers, in the order extras
        // then properties.
        this.extras = ParcelUtil.readStringMap(parcel);
        this.properties = ParcelUtil.readStringMap(parcel);
        this.region = parcel.readString();
        this.status = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.appKey);
        parcel.writeString(this.packageName);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.uploadTime);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.lastActive);
        parcel.writeLong(this.sessionTime);
        parcel.writeString(this.osVersion);
        parcel.writeLong(this.lastSendTime);
        parcel.writeByte((byte) (this.uploaded ? 1 : 0));
        parcel.writeString(this.networkType);
        parcel.writeInt(this.errorCode);
        parcel.writeInt(this.resultCode);
        ParcelUtil.writeStringMap(parcel, this.extras);
        ParcelUtil.writeStringMap(parcel, this.properties);
        parcel.writeString(this.region);
        parcel.writeInt(this.status);
    }
}
