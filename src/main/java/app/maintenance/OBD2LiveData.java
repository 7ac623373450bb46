/*
 * Immutable snapshot of five live readings: four integers and a battery voltage held as a double.
 * The no-argument constructor yields all zeros, and equals, hashCode and toString each cover every
 * field.
 */
package app.maintenance;

import text.StringFormatter;
import util.HashUtils;

/**
 * Instantané des données véhicule en direct.
 */
public final class OBD2LiveData {
    public final int rpm;
    public final int speed;
    public final int coolantTemp;
    public final int throttle;
    public final double batteryVoltage;

    public OBD2LiveData() {
        this(0, 0, 0, 0, 0.0);
    }

    public OBD2LiveData(int rpm, int speed, int coolantTemp, int throttle, double batteryVoltage) {
        this.rpm = rpm;
        this.speed = speed;
        this.coolantTemp = coolantTemp;
        this.throttle = throttle;
        this.batteryVoltage = batteryVoltage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OBD2LiveData)) return false;
        OBD2LiveData that = (OBD2LiveData) other;
        return rpm == that.rpm
            && speed == that.speed
            && coolantTemp == that.coolantTemp
            && throttle == that.throttle
            && Double.compare(batteryVoltage, that.batteryVoltage) == 0;
    }

    @Override
    public int hashCode() {
        // Multiplies the rpm hash by 31 and folds in speed, coolantTemp and throttle through
        // HashUtils.combine. The voltage hash is added last.
        int result = Integer.hashCode(rpm) * 31;
        result = HashUtils.combine(speed, result, 31);
        result = HashUtils.combine(coolantTemp, result, 31);
        result = HashUtils.combine(throttle, result, 31);
        result = Double.hashCode(batteryVoltage) + result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringFormatter.startBuilder("OBD2LiveData(rpm=", ", speed=", ", coolantTemp=", rpm, speed);
        HashUtils.appendPair(sb, coolantTemp, ", throttle=", throttle, ", batteryVoltage=");
        return sb.append(batteryVoltage).append(")").toString();
    }
}
