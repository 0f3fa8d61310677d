/*
 * Start-page reply; the single StartPage object arrives under the startpage key.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.mode.StartPage;
import com.pelvonix.smp.net.NetResponsBody;

/** 启动页 */
public class ResBodyStartPage extends NetResponsBody {
    StartPage startpage;

    public StartPage getStartpage() { return startpage; }
}
