package pl.dalviria.animal.sounds;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
