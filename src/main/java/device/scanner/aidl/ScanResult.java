/*
 * Parcelable record of one scan, written by writeToParcel and read by readFromParcel in a fixed
 * order that must stay in step field by field. CREATOR rebuilds an instance from a parcel through
 * the private constructor, and decode turns the raw bytes into text.
 */
package device.scanner.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanResult
    implements Parcelable
{
    // data：数据
    public int dataLength;	// 数据长度
    public byte[] data;		// 数据
    public String label;	// 标签
    public byte mode;
    public int flags;
    public byte kind;
    public byte level;
    public int timestamp;

    public void readFromParcel(Parcel source)
    {
        dataLength = source.readInt();
        // The byte array is read only when the length is positive, matching the writer; otherwise
        // data keeps whatever it held before. readByteArray checks the length that writeByteArray
        // stored against the array sized here.
        if (dataLength > 0) {
            data = new byte[dataLength];
            source.readByteArray(data);
        }
        label = source.readString();
        mode = source.readByte();
        flags = source.readInt();
        kind = source.readByte();
        level = source.readByte();
        timestamp = source.readInt();
    }

    /**
     * Resets every field and returns this, so a reused instance can be cleared and passed on in
     * one expression.
     */
    public ScanResult clear()
    {
        dataLength = 0;
        data = null;
        label = null;
        mode = 0;
        flags = 0;
        kind = 0;
        level = 0;
        timestamp = 0;
        return this;
    }

    /**
     * Returns null when there are no bytes, or when the charset is unknown or decoding throws; the
     * exception is only printed.
     */
    public String decode(String charset)
    {
        try {
            if (data != null) return new String(data, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return decode("UTF-8");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes a length, then the bytes only when there are any, as readFromParcel reads them;
        // this.flags below is the field, since the parameter shadows it.
        dest.writeInt(data == null ? 0 : data.length);
        if (data != null && data.length > 0) dest.writeByteArray(data);
        dest.writeString(label);
        dest.writeByte(mode);
        dest.writeInt(this.flags);
        dest.writeByte(kind);
        dest.writeByte(level);
        dest.writeInt(timestamp);
    }

    private ScanResult(Parcel source)
    {
        readFromParcel(source);
    }

    public ScanResult()
    {
    }

    public static final Parcelable.Creator<ScanResult> CREATOR = new Parcelable.Creator<ScanResult>()
    {
        @Override
        public ScanResult createFromParcel(Parcel source)
        {
            return new ScanResult(source);
        }

        @Override
        public ScanResult[] newArray(int size)
        {
            return new ScanResult[size];
        }
    };

}
