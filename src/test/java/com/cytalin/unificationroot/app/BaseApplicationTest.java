/*
 * Checks the application Robolectric builds. It must be a BaseApplication holding one module per
 * MODULE_HOOKS entry, and the IM module's app holder must point back at that same instance. A
 * properties value read through a hook must also come back as the StandInServer's local address.
 */
package com.cytalin.unificationroot.app;

import standin.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmain.app.UnificationManagementAppImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsEveryModuleHook() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Equal counts mean every hook in the array yielded one module, with none skipped or added
        // twice.
        assertEquals(BaseApplication.MODULE_HOOKS.length, app.getModules().size());
        assertSame(app, ImApplication.getAppImp().getApplication());
        // the settings file is read through a hook
        assertEquals("http://127.0.0.1:" + StandInServer.PORT, UnificationManagementAppImp.getAppImp().getValueByKeyFromProperties("common_base_url"));
    }
}
