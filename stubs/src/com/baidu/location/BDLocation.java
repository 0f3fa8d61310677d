// Stand-in for the Baidu location SDK (com.baidu.location): reports the position set by system properties smp.lat / smp.lng.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private final double latitude, longitude;
    private final float radius;
    private final String city, cityCode, street, streetNumber;

    public BDLocation(double latitude, double longitude, float radius, String city, String cityCode, String street, String streetNumber) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.cityCode = cityCode;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    // 替身的位置设置：smp.lat、smp.lng、smp.city、smp.citycode、smp.street、smp.streetno（默认上海人民广场）
    public static BDLocation fromSettings() {
        // Reads the position from system properties, using the defaults when they are unset. The
        // Baidu SDK has no such factory: its LocationClient hands each BDLocation to the
        // registered location listener.
        return new BDLocation(Double.parseDouble(System.getProperty("smp.lat", "31.2304")),
                Double.parseDouble(System.getProperty("smp.lng", "121.4737")), 30f,
                System.getProperty("smp.city", "上海市"), System.getProperty("smp.citycode", "289"),
                System.getProperty("smp.street", "人民大道"), System.getProperty("smp.streetno", "200"));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return city + street + streetNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel d, int flags) {
        d.writeDouble(latitude);
        d.writeDouble(longitude);
        d.writeFloat(radius);
        d.writeString(city);
        d.writeString(cityCode);
        d.writeString(street);
        d.writeString(streetNumber);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel s) {
            return new BDLocation(s.readDouble(), s.readDouble(), s.readFloat(), s.readString(), s.readString(), s.readString(), s.readString());
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
