package LanroTo;

/**
 * Builds the URLs of the service.
 */
class UrlBuilder {

    /**
     * The service's root URL, the Url connection property, without trailing slashes.
     */
    public String getServiceUrl(ConnectionProperties connectionProps) {
        return connectionProps.get("Url").replaceAll("/+$", "");
    }
}
