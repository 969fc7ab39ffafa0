/*
 * Walks every layout in the IM module's R and keeps the layouts that the IM DataBinderMapperImpl
 * knows under the key layout/<name>_0. Each kept layout is inflated through DataBindingUtil. The
 * test checks the generated class name, that every public view field is set, and that sample
 * variable values change what the views show. state renders the view tree as one string of
 * visibilities, texts and drawable ids, so the views before and after binding can be compared. A
 * fixed total of 92 catches layouts leaving the mapper.
 */
package com.cytalin.unificationimmodule.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.DataBinderMapperImpl;
import com.cytalin.unificationimmodule.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** Every layout of the IM mapper inflates through the app's mapper into its binding, and shows its variables. */
@RunWith(RobolectricTestRunner.class)
public class ImBindingsTest {
    @Test
    public void everyImLayoutBindsAndShowsItsVariables() throws Exception {
        DataBinderMapperImpl imMapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        int layouts = 0;
        for (Field f : R.layout.class.getFields()) {
            // getLayoutId gives 0 for a key the mapper does not know; _0 is the data binding key
            // for a layout's default variant.
            if (imMapper.getLayoutId("layout/" + f.getName() + "_0") == 0) continue;
            layouts++;
            // Inflating with a null parent and no attach returns the binding whose root is the
            // layout.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, f.getInt(null), null, false);
            // The expected class name is the CamelCase layout name plus BindingImpl, e.g. row_item
            // gives RowItemBindingImpl.
            assertEquals(f.getName(), camel(f.getName()) + "BindingImpl", binding.getClass().getSimpleName());
            // Climbs from the generated abstract class up to ViewDataBinding and checks that each
            // public field, the bound views, is non-null.
            for (Class<?> c = binding.getClass().getSuperclass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field v : c.getDeclaredFields()) {
                    if (Modifier.isPublic(v.getModifiers())) assertNotNull(f.getName() + "." + v.getName(), v.get(binding));
                }
            }
            // Runs the bindings with no variables set, to record the starting state.
            binding.executePendingBindings();
            String empty = state(binding.getRoot());
            boolean hasVariables = false;
            // The abstract setters on the generated superclass are the layout's variables, and
            // each one gets a sample of its parameter type.
            for (Method m : binding.getClass().getSuperclass().getDeclaredMethods()) {
                if (m.getName().startsWith("set") && Modifier.isAbstract(m.getModifiers())) {
                    hasVariables = true;
                    m.invoke(binding, sample(m.getParameterTypes()[0]));
                }
            }
            // Layouts with variables must show something different after binding, except the one
            // named layout, whose state must stay equal.
            if (hasVariables) {
                binding.executePendingBindings();
                // row_received_apply_client_item_layout takes its message but binds no expression.
                assertEquals(f.getName() + " shows its sample values", f.getName().equals("row_received_apply_client_item_layout"),
                        empty.equals(state(binding.getRoot())));
            }
        }
        // The 92 layouts the IM mapper knows must all have been checked.
        assertEquals(92, layouts);
    }

    /**
     * Capitalises the first letter of each underscore part and joins the parts, so a_bc gives ABc.
     */
    private static String camel(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.split("_")) b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return b.toString();
    }

    /** A sample value: every text in it is "2", which is also a status code the bindings read. */
    private static Object sample(Class<?> type) throws Exception {
        // Text variables get "2".
        if (type == String.class) return "2";
        if (type == boolean.class) return true;
        if (type == JSONObject.class) return new JSONObject();
        if (Map.class.isAssignableFrom(type)) {
            // The map answers "2" for any key, though it holds no entries.
            return new HashMap<String, Object>() {
                @Override public Object get(Object key) { return "2"; }
            };
        }
        // Entity types are created with their no-argument constructor, and each one-argument
        // String setter gets "2"; other fields keep their defaults.
        Object entity = type.getDeclaredConstructor().newInstance();
        for (Method m : type.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
                m.invoke(entity, "2");
            }
        }
        return entity;
    }

    /**
     * Names a drawable by its class and the resource id Robolectric recorded, or "-" when there is
     * none, so equal strings mean the same resource.
     */
    private static String res(android.graphics.drawable.Drawable d) {
        return d == null ? "-" : d.getClass().getSimpleName() + org.robolectric.Shadows.shadowOf(d).getCreatedFromResId();
    }

    /** What the views show: texts, visibilities and drawables. */
    private static String state(View view) {
        // Writes visibility and background first, then text, then the image drawable, then each
        // child after a "|", depth first.
        StringBuilder b = new StringBuilder().append(view.getVisibility()).append(res(view.getBackground()));
        if (view instanceof TextView) b.append(((TextView) view).getText());
        if (view instanceof ImageView) b.append(res(((ImageView) view).getDrawable()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append('|').append(state(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
