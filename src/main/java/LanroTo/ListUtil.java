package LanroTo;

import java.util.Collections;
import java.util.List;

class ListUtil {

    /**
     * Logical names of the tables whose attributes are never reported.
     */
    private static final String[] EXCLUDED_TABLES = {"activityparty", "principalobjectaccess", "subscriptionsyncentryoffline"};

    static void addExcludedTables(List<String> tables) {
        Collections.addAll(tables, EXCLUDED_TABLES);
    }
}
