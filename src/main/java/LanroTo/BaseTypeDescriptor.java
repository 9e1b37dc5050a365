package LanroTo;

import java.util.BitSet;

/**
 * Describes a data type by its features and flags.
 */
class BaseTypeDescriptor {
    private BitSet features = new BitSet();
    private int flags;

    /**
     * The features of a bit mask: bit n set gives feature n.
     */
    protected BitSet toFeatures(long mask) {
        return BitSet.valueOf(new long[] {mask});
    }

    protected void setFeatures(BitSet features) {
        this.features = features;
    }

    protected void setFlags(int flags) {
        this.flags = flags;
    }

    public BitSet getFeatures() {
        return features;
    }

    public int getFlags() {
        return flags;
    }
}
