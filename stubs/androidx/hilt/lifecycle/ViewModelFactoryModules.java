// Stand-in for androidx.hilt.lifecycle.ViewModelFactoryModules (hilt-lifecycle-viewmodel 1.0.0-alpha, not served).
// Only the module class literals are named by the committed component, which provides the factories itself.
package androidx.hilt.lifecycle;

public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    /**
     * Unlike the library's Dagger modules, these hold no annotations or provider methods.
     */
    public abstract static class ActivityModule {
        private ActivityModule() {
        }
    }

    public static final class FragmentModule {
        private FragmentModule() {
        }
    }
}
