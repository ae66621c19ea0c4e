package unnamed;

/**
 * What the device's fingerprint sensor allows: none, a sensor without an enrolled finger, or ready.
 */
public enum FingerprintStatus {
    /**
     * Also returned when the sensor state can't be read.
     */
    NOT_SUPPORT,
    NOT_ENROLLED,
    READY_FOR_USE
}
