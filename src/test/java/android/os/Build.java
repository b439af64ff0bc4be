package android.os;

/**
 * Test-only: the JVM class loader's copy of android.os.Build. RxJava 1 looks up Build$VERSION through
 * the system class loader, outside Robolectric's sandbox, where the framework class can't initialize
 * (its native calls have no library there); this copy answers "not Android" (SDK 0) to that lookup.
 * Inside the sandbox Robolectric loads the framework's own Build.
 */
public class Build {
    public static class VERSION {
        public static int SDK_INT = 0;
    }
}
