/*
 * Process-wide mutable state shared statically: the selected company and vehicle id.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.model.Company;

public class GlobalData {
    public static Company currentCompany;
    public static String currentVehicleId;
}
