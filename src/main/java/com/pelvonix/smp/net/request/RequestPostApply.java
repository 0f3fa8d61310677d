package com.pelvonix.smp.net.request;

/**
 * 提交用车申请. The arguments come as ApplyBusiness.postApply2 hands them through OfficialcarNetApi.postApply:
 * remark, return time, pick-up station, key, return station, pick-up time, vehicle.
 */
public class RequestPostApply extends OfficialRequest {
    String description;
    String startTime;
    String endTime;
    int getStationId;
    int retStationId;

    public RequestPostApply(String account, int companyId, String description, String endTime, int getStationId, String key,
                            int retStationId, String startTime, int vehicleId) {
        this.account = account;
        this.companyId = companyId;
        this.description = description;
        this.endTime = endTime;
        this.getStationId = getStationId;
        this.key = key;
        this.retStationId = retStationId;
        this.startTime = startTime;
        this.vehicleId = vehicleId;
    }
}
