// Stands in for androidx.databinding.library.baseAdapters.BR, the variable ids of the data-binding
// runtime's own adapters module: only _all, the id that means every variable.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
