/*
 * Groups small value holders as static nested classes, each carrying one piece of data such as a
 * location fix, a pay result code, a download path or an address choice. Apart from
 * ProvincesEvent, each holder copies its constructor arguments straight into public fields and has
 * no other logic, so readers take the fields exactly as they were set. Coordinates, phone numbers
 * and counts are kept as strings in most holders, so whoever reads them parses them. Several
 * constructors take their arguments in an order that differs from the field declarations, so
 * callers must follow the constructor's order, not the field list.
 */
package com.example.administrator.headpointclient.event;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;

public class EventClass {
    /**
     * Pairs a BDLocation with a separate success flag; both are stored as given, so a reader
     * checks isSucceed before trusting the location.
     */
    public static class LocationEvent {
        public boolean isSucceed;
        public BDLocation bdLocation;

        public LocationEvent(BDLocation bdLocation, boolean isSucceed) {
            this.bdLocation = bdLocation;
            this.isSucceed = isSucceed;
        }
    }

    /**
     * Same shape as LocationEvent, but holding an AMapLocation instead of a BDLocation.
     */
    public static class LocationGaodeEvent {
        public boolean isSucceed;
        public AMapLocation aMapLocation;

        public LocationGaodeEvent(AMapLocation aMapLocation, boolean isSucceed) {
            this.aMapLocation = aMapLocation;
            this.isSucceed = isSucceed;
        }
    }

    /**
     * Carries only an int code; which values mean what is decided by whoever creates and reads the
     * event.
     */
    public static class WechatPayEvent {
        public int code;

        public WechatPayEvent(int code) {
            this.code = code;
        }
    }

    public static class HomeRefreshEvent {
        public int type;

        public HomeRefreshEvent(int type) {
            this.type = type;
        }
    }

    /**
     * Holds a progress value together with a file path, both fixed at construction and not checked
     * here.
     */
    public static class DownLoadOKEvent {
        public int progress;
        public String filePath;

        public DownLoadOKEvent(int progress, String filePath) {
            this.progress = progress;
            this.filePath = filePath;
        }
    }

    public static class AddressSearchEvent {
        public String lat;
        public String lng;
        public String address;

        /**
         * Takes latitude first, then longitude, then the address text, all as strings.
         */
        public AddressSearchEvent(String lat, String lng, String address) {
            this.lat = lat;
            this.lng = lng;
            this.address = address;
        }
    }

    public static class GaodeSelectAddress {
        public String longitude,latitude,address;

        /**
         * Arguments run address, latitude, longitude, the reverse of the field declaration order;
         * new GaodeSelectAddress("x", "30.1", "120.2") gives latitude "30.1" and longitude
         * "120.2", while passing them in field order would swap address and longitude.
         */
        public GaodeSelectAddress(String address, String latitude, String longitude) {
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class SelectAddress {
        public String longitude,latitude,address;

        /**
         * Same argument order as GaodeSelectAddress: address, latitude, longitude.
         */
        public SelectAddress(String address, String latitude, String longitude) {
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
    public static class Scroll {
        public int flag;

        public Scroll(int flag) {
            this.flag = flag;
        }
    }

    public static class WechatBindPhone {
        public String unionid,nickName;

        public WechatBindPhone(String unionid, String nickName) {
            this.unionid = unionid;
            this.nickName = nickName;
        }
    }

    public static class SelectAddressEvent {
        public String address,name,gender,mobile,doorNuml,lat,lng;
        public int addressId;

        /**
         * The int addressId sits sixth, between doorNuml and lat, so lat and lng are the last two
         * arguments.
         */
        public SelectAddressEvent(String address, String name, String gender, String mobile,String doorNuml,int addressId,String lat,String lng) {
            this.address = address;
            this.name = name;
            this.gender = gender;
            this.mobile = mobile;
            this.doorNuml = doorNuml;
            this.addressId = addressId;
            this.lat = lat;
            this.lng = lng;
        }
    }


    public static class SelectStartAddress {
        public String startAddress,startLat,startLng,startMobile,startName,startGender,startDoorNum;

        public SelectStartAddress(String startAddress, String startLat, String startLng, String startMobile, String startName,String startGender,String startDoorNum) {
            this.startAddress = startAddress;
            this.startLat = startLat;
            this.startLng = startLng;
            this.startMobile = startMobile;
            this.startName = startName;
            this.startGender = startGender;
            this.startDoorNum = startDoorNum;
        }
    }

    public static class SelectEndAddress {
        public String endAddress,endLat,endlng,endCityId,endMobile,endName,endGender,endDoorNum;

        /**
         * endCityId comes fourth, right after endlng; this holder has a city id field that
         * SelectStartAddress lacks.
         */
        public SelectEndAddress(String endAddress, String endLat, String endlng,String endCityId, String endMobile, String endName,String endGender,String endDoorNum) {
            this.endAddress = endAddress;
            this.endLat = endLat;
            this.endlng = endlng;
            this.endCityId = endCityId;
            this.endMobile = endMobile;
            this.endName = endName;
            this.endGender = endGender;
            this.endDoorNum = endDoorNum;
        }
    }

    public static class SelectRedPageEvent {
        public int redPageId;
        public double price;

        /**
         * price is a double, so amounts such as 5.5 are held in floating point.
         */
        public SelectRedPageEvent(int redPageId, double price) {
            this.redPageId = redPageId;
            this.price = price;
        }
    }

    public static class AddShopCarEvent {
        public String id,sku,num;

        /**
         * num is a String like id and sku, so any count must be parsed by the reader.
         */
        public AddShopCarEvent(String id, String sku, String num) {
            this.id = id;
            this.sku = sku;
            this.num = num;
        }
    }

    public static class ShopCarVisibilityEvent {
        public boolean isVisibility;

        public ShopCarVisibilityEvent(boolean isVisibility) {
            this.isVisibility = isVisibility;
        }
    }

    /**
     * Unlike the other holders, this one has only private fields with getters and setters and no
     * constructor with arguments, so each of the six values stays null until its setter is called.
     */
    public static class ProvincesEvent {
        private String province, city, district,provinceId,cityId,districtId;

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    public static class GoodsDescribeEvent {
        public String describe,weight,value;

        /**
         * weight and value are kept as the strings given; nothing here checks or converts them.
         */
        public GoodsDescribeEvent(String describe, String weight, String value) {
            this.describe = describe;
            this.weight = weight;
            this.value = value;
        }
    }
}
