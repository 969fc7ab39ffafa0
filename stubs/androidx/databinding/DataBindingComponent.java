// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding build
// generates to hand binding adapters their instances. This project's layouts use only static
// adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
