package LanroTo;

/**
 * The properties of a connection: Url (the service's root), OAuthAccessToken and the options.
 */
public class ConnectionProperties extends Settings {

    private final TypeResolver typeResolver = new TypeResolver();

    public TypeResolver getTypeResolver() {
        return typeResolver;
    }
}
