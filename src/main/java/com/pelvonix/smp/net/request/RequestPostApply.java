package com.pelvonix.smp.net.request;

/** 提交用车申请 */
public class RequestPostApply extends OfficialRequest {
    String startTime;
    String endTime;
    int vehicleTypeId;
    String stationId;
    int usePerson;

    public RequestPostApply(String account, int companyId, String startTime, String endTime, int vehicleTypeId, String key,
                            int vehicleId, String stationId, int usePerson) {
        this.account = account;
        this.companyId = companyId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.vehicleTypeId = vehicleTypeId;
        this.key = key;
        this.vehicleId = vehicleId;
        this.stationId = stationId;
        this.usePerson = usePerson;
    }
}
