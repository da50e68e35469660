/*
 * Reply for one school's details. data holds the name, phone, address, a picture path and a
 * position given as latitude and longitude strings.
 */
package com.dorromex.styk.ui.found.schoolinfo;

public class SchoolBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field of the school is a String, including the coordinates.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String address;
        private String litpic;
        /**
         * Latitude and longitude are kept as the strings that were sent, so any use as numbers
         * needs parsing first.
         */
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
