package fenrelia.saint.saintBordeauxD;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
