package LanroTo;

/**
 * The path of the elements that repeat once per row, where /json is the answer's document.
 */
public class RepeatingXPath {

    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
