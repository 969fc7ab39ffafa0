/*
 * Checks that the app's top data-binding mapper answers for the BR ids and rejects an unknown
 * layout tag with 0.
 */
package com.cytalin.commonunification;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's top mapper gathers the module mappers and asks them in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleMappersTest {
    @Test
    public void topMapperResolvesThroughModuleMappers() {
        DataBinderMapper mapper = new androidx.databinding.DataBinderMapperImpl();
        // Resolving _all to its name shows that a BR lookup is answered.
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        assertEquals(0, mapper.getLayoutId("layout/unknown_layout_0"));
    }
}
