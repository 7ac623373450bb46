/*
 * String constants for VIN sources: "ecu", "manual", "nhtsa", "ocr" and "wmi_local". They sit on a
 * singleton whose private constructor allows no instance except INSTANCE.
 */
package com.nordedex.congo.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class VinSource {
    public static final String ECU = "ecu";
    public static final int $stable = 0;
    public static final VinSource INSTANCE = new VinSource();
    public static final String MANUAL = "manual";
    public static final String NHTSA = "nhtsa";
    public static final String OCR = "ocr";
    public static final String WMI_LOCAL = "wmi_local";

    private VinSource() {
    }
}
