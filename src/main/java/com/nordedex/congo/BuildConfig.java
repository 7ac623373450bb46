package com.nordedex.congo;

/** Constantes de build que Gradle écrirait : l'identifiant client web demandé au jeton Google. */
public final class BuildConfig {
    public static final String GOOGLE_WEB_CLIENT_ID = "nordedex-web.apps.googleusercontent.example";
}
