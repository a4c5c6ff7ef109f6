// Plain local stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdRequest.
// No network. Written for this project; it offers only what AndroidLauncherInters uses.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** An ad request; it only holds the extras bundles given to its {@link Builder}. */
public final class AdRequest {

    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /** Builds an {@link AdRequest}. */
    public static final class Builder {

        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        /** Keeps the extras bundle meant for the given adapter class. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        /** Returns a request holding the extras added so far. */
        public AdRequest build() {
            return new AdRequest(new LinkedHashMap<>(networkExtras));
        }
    }
}
