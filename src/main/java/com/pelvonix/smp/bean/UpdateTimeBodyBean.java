package com.pelvonix.smp.bean;

import java.util.List;

/**
 * Lists the periods a booking cannot use: limitperiods are restricted and reserveperiods are
 * already booked. Either list is null until it is set, so check it before iterating.
 */
public class UpdateTimeBodyBean {

    private List<LimitPeriods> limitperiods; // 该时间段被限制
    private List<ReservePeriods> reserveperiods; // 该时间段已被预定
    /**
     * @return 获取被限制的时间段
     */
    public List<LimitPeriods> getLimitperiods() {
        // Returns the stored list itself, not a copy, so changes the caller makes to it show up in
        // this bean.
        return limitperiods;
    }

    /**
     * @param list
     *            设置限制的时间段
     */
    public void setLimitperiods(List<LimitPeriods> list) {
        // Keeps the caller's list by reference. Later changes to that list are visible through
        // this bean, and passing null clears it.
        this.limitperiods = list;
    }

    /**
     * @return 获取被预约的时间段
     */
    public List<ReservePeriods> getReserveperiods() {
        return reserveperiods;
    }

    /**
     * @param list
     *            设置被预约的时间段
     */
    public void setReserveperiods(List<ReservePeriods> list) {
        this.reserveperiods = list;
    }

    @Override
    public String toString() {
        // The printed lists rely on each nested class's own toString for their contents.
        return "UpdateTimeBodyBean [limitperiods=" + limitperiods + ", reserveperiods=" + reserveperiods + "]";
    }
    /**
     * One restricted span. All five values are kept as strings and are never parsed here, and
     * nothing checks that the start comes before the end. zeropoint is carried through unchanged.
     */
    public static class LimitPeriods {
        private String endpoint; // 被限制还车点
        private String endtime; // 被限制的还车时间
        private String startpoint; // 被限制的取车点
        private String starttime; // 被限制的取车时间
        private String zeropoint;

        /**
         * @return the endpoint
         */
        public String getEndpoint() {
            return endpoint;
        }

        /**
         * @return the endtime
         */
        public String getEndtime() {
            return endtime;
        }

        /**
         * @return the startpoint
         */
        public String getStartpoint() {
            return startpoint;
        }

        /**
         * @return the starttime
         */
        public String getStarttime() {
            return starttime;
        }

        /**
         * @return the zeropoint
         */
        public String getZeropoint() {
            return zeropoint;
        }

        /**
         * @param endpoint
         *            the endpoint to set
         */
        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        /**
         * @param endtime
         *            the endtime to set
         */
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * @param startpoint
         *            the startpoint to set
         */
        public void setStartpoint(String startpoint) {
            this.startpoint = startpoint;
        }

        /**
         * @param starttime
         *            the starttime to set
         */
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        /**
         * @param zeropoint
         *            the zeropoint to set
         */
        public void setZeropoint(String zeropoint) {
            this.zeropoint = zeropoint;
        }

        @Override
        public String toString() {
            // The label reads "Limitperiods", not the class name, so anything that searches log
            // output must use this spelling.
            return "Limitperiods [starttime=" + starttime + ", endtime=" + endtime + ", startpoint=" + startpoint
                    + ", endpoint=" + endpoint + ", zeropoint=" + zeropoint + "]";
        }

    }

    /**
     * Same shape as LimitPeriods but a separate type, so a reserved span cannot be passed where a
     * restricted one is expected. These classes are distinct from the nested classes with the same
     * names in VehiclesbyStation, which store the points as numbers.
     */
    public static class ReservePeriods {

        private String endpoint; // 这是已被预约的还车点
        private String endtime; // 被预约的还车时间
        private String startpoint; // 被预约的取车点
        private String starttime; // 被预约的取车时间
        private String zeropoint;

        /**
         * @return the endpoint
         */
        public String getEndpoint() {
            return endpoint;
        }

        /**
         * @return the endtime
         */
        public String getEndtime() {
            return endtime;
        }

        /**
         * @return the startpoint
         */
        public String getStartpoint() {
            return startpoint;
        }

        /**
         * @return the starttime
         */
        public String getStarttime() {
            return starttime;
        }

        /**
         * @return the zeropoint
         */
        public String getZeropoint() {
            return zeropoint;
        }

        /**
         * @param endpoint
         *            the endpoint to set
         */
        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        /**
         * @param endtime
         *            the endtime to set
         */
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * @param startpoint
         *            the startpoint to set
         */
        public void setStartpoint(String startpoint) {
            this.startpoint = startpoint;
        }

        /**
         * @param starttime
         *            the starttime to set
         */
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        /**
         * @param zeropoint
         *            the zeropoint to set
         */
        public void setZeropoint(String zeropoint) {
            this.zeropoint = zeropoint;
        }

        @Override
        public String toString() {
            // The label reads "Reserveperiods", not the class name.
            return "Reserveperiods [starttime=" + starttime + ", endtime=" + endtime + ", startpoint=" + startpoint
                    + ", endpoint=" + endpoint + ", zeropoint=" + zeropoint + "]";
        }

    }
}
