/*
 * Default descriptor for the string type, built from fixed feature and flag values.
 */
package LanroTo;

class StringTypeDefault extends BaseTypeDescriptor {
    public StringTypeDefault() {
        super.setFeatures(super.toFeatures(112L));
        super.setFlags(192);
    }
}
