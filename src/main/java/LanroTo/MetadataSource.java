package LanroTo;

/**
 * Takes the attribute rows that a ResponseParser finds in the service's answer.
 */
public interface MetadataSource {

    void readAttribute(EntityAttributeRow attributeRow) throws SqlException;
}
