/*
 * Holds one listed file (its name, absolute path, modification time, a video flag and a selection
 * flag) and carries it across Android Parcels. writeToParcel and MediaFileCreator.createFromParcel
 * use the same order: name, path, time, video byte, selected byte. Changing the order on one side
 * alone would shift every later field.
 */
package app.recover.files;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFile implements Parcelable {


    public long lastModified;
    public String name;
    public String path;
    public boolean selected;
    public boolean isVideo;
    public static final MediaFileCreator CREATOR = new MediaFileCreator();

    public MediaFile(String str, String str2, long j, boolean z, boolean z2) {
        this.name = str;
        this.path = str2;
        this.lastModified = j;
        this.isVideo = z;
        this.selected = z2;
    }

    @Override
    public final int describeContents() {
        // 0 declares no file descriptors among the written fields.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeLong(this.lastModified);
        parcel.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final class MediaFileCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null name reads back as null, but a null path comes back as the text "null"
            // through String.valueOf. Any nonzero byte reads as true.
            return new MediaFile(parcel.readString(), String.valueOf(parcel.readString()), parcel.readLong(), parcel.readByte() != 0, parcel.readByte() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            // The array holds nulls until the caller fills it.
            return new MediaFile[i];
        }
    }
}
