package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes for an app: with no binding adapters in the app,
 * it declares no getters. The DataBinderMapperImpl classes name it.
 */
public interface DataBindingComponent {
}
