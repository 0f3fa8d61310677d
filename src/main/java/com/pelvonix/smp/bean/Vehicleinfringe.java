/*
 * Carries one page of infraction records: totalpage keeps the page count as text, and infringes
 * holds the records, each an Infringes with eight text fields. Both classes are Serializable
 * without a declared serialVersionUID, so the runtime derives one from the class shape, and any
 * field change makes previously serialized objects unreadable.
 */
package com.pelvonix.smp.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class Vehicleinfringe implements Serializable{

    private String totalpage;
    /**
     * Serializing the outer object succeeds only if the runtime List class is serializable and
     * each element is an Infringes, which implements Serializable for that purpose.
     */
    private List<Infringes> infringes;
    public String getTotalpage() {
        return totalpage;
    }
    public List<Infringes> getInfringes() {
        return infringes;
    }
    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }
    public void setInfringes(List<Infringes> infringes) {
        this.infringes = infringes;
    }
    @Override
    public String toString() {
        // Delegates to the list's own toString, so each record appears through Infringes.toString;
        // a null list prints as null.
        return "Vehicleinfringe [totalpage=" + totalpage + ", infringes=" + infringes + "]";
    }
    /**
     * Static nested class, so an instance can be created and serialized without a Vehicleinfringe
     * instance.
     */
    public static class Infringes implements Serializable{
        private String infringeid;
        private String orderno;
        private String operateflag;
        private String infringereason;
        private String license;
        private String customername;
        private String infringedate;
        private String infringaddress;
        public String getInfringeid() {
            return infringeid;
        }
        public String getOrderno() {
            return orderno;
        }
        public String getOperateflag() {
            return operateflag;
        }
        public String getInfringereason() {
            return infringereason;
        }
        public String getLicense() {
            return license;
        }
        public String getCustomername() {
            return customername;
        }
        public String getInfringedate() {
            return infringedate;
        }
        public void setInfringeid(String infringeid) {
            this.infringeid = infringeid;
        }
        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }
        public void setOperateflag(String operateflag) {
            this.operateflag = operateflag;
        }
        public void setInfringereason(String infringereason) {
            this.infringereason = infringereason;
        }
        public void setLicense(String license) {
            this.license = license;
        }
        public void setCustomername(String customername) {
            this.customername = customername;
        }
        public void setInfringedate(String infringedate) {
            this.infringedate = infringedate;
        }
        /**
         * @return the infringaddress
         */
        public String getInfringaddress() {
            return infringaddress;
        }
        /**
         * @param infringaddress the infringaddress to set
         */
        public void setInfringaddress(String infringaddress) {
            this.infringaddress = infringaddress;
        }
        @Override
        public String toString() {
            // Prints seven of the eight fields; infringaddress does not appear in this text.
            return "Infringes [infringeid=" + infringeid + ", orderno=" + orderno + ", operateflag=" + operateflag
                    + ", infringereason=" + infringereason + ", license=" + license + ", customername=" + customername
                    + ", infringedate=" + infringedate + "]";
        }
    }
    
    
}
