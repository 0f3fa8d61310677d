// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): answers from the request, asynchronously on the main looper.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String address, city;

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }
}
