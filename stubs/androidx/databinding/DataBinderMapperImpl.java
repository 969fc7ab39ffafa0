// Stands in for the app's top mapper androidx.databinding.DataBinderMapperImpl, which the
// data-binding build used to generate: it gathers every module's DataBinderMapperImpl and their
// dependencies (each class once) and asks them in turn. Modules are named by class so a module
// whose mapper is not in the build is skipped.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gathers module mappers once per class, depth-first through their dependencies, and answers each
 * lookup from the first mapper in that order that gives a non-null or non-zero result.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] MODULES = {
            "com.cytalin.unificationmain", "com.cytalin.commonunification", "com.cytalin.expressionlibrary",
            "com.cytalin.jiguangmodule", "com.cytalin.modulebridgelibrary", "com.cytalin.oppomodule",
            "com.cytalin.unification.usermanagement", "com.cytalin.unificationappmodule",
            "com.cytalin.unificationimmodule", "com.cytalin.vivomodule", "com.cytalin.xiaomimodule",
            "com.cytalin.unificationattendancemodule"};

    private final List<DataBinderMapper> mappers = new ArrayList<>();
    private final Set<Class<?>> added = new HashSet<>();

    public DataBinderMapperImpl() {
        for (String module : MODULES) {
            try {
                // The generated top mapper names each module's mapper class directly, while here a
                // class that cannot be found is skipped.
                addMapper((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                // module mapper not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
