// Stand-in for data binding 3.x's DynamicUtil (the served runtime is 1.3.1): hands on to ViewDataBinding.safeUnbox.
package android.databinding;

public class DynamicUtil {
    public static boolean safeUnbox(Boolean boxed) {
        return ViewDataBinding.safeUnbox(boxed);
    }

    public static int safeUnbox(Integer boxed) {
        return ViewDataBinding.safeUnbox(boxed);
    }
}
