package net.cyvotix.trafficchaos;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
