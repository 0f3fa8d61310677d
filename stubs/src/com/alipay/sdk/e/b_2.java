// Stand-in for the Alipay pay-result parser (resultStatus={..};result={..};memo={..}) the app calls com.alipay.sdk.e.b_2.
package com.alipay.sdk.e;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b_2 {
    private static final Pattern FIELD = Pattern.compile("(resultStatus|result|memo)=\\{(.*?)\\}(?=;(?:resultStatus|result|memo)=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public b_2(String rawResult) {
        if (rawResult == null) return;
        Matcher m = FIELD.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) resultStatus = m.group(2);
            else if ("result".equals(m.group(1))) result = m.group(2);
        }
    }

    public String a() {
        return resultStatus;
    }

    public String c() {
        return result;
    }
}
