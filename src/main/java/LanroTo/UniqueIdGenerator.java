package LanroTo;

import java.util.UUID;

class UniqueIdGenerator {

    /**
     * Short random hex id. It is not guaranteed to be unique.
     */
    public static String newId() {
        // Folds the UUID's 128 bits into a 32-bit hash. The hex has no leading zeros, so ids are 1
        // to 8 characters long.
        return Integer.toHexString(UUID.randomUUID().hashCode());
    }

}
