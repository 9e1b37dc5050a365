/*
 * Requests the attribute definitions of one entity from the service and turns each attribute into
 * a column-description row. open() resolves the table, fills the request settings (method, URL,
 * JSON accept header, bearer token) and hands itself to the parser, with the repeating path
 * pointing at the Attributes array. readAttribute() filters each attribute row, emits one virtual
 * Etag column per table and optional "_display" columns, then writes the column properties and
 * closes the row with endRow(). The lookup tables tablesWithEtag, excludedTables and
 * primaryKeyNames are shared by these calls.
 */
package LanroTo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Reads the attribute definitions of an entity and reports them as columns.
 */
public class AttributesReader extends BaseReader implements MetadataSource, ColumnSource {

    /**
     * Lower-cased names of tables that already received their virtual Etag column, so each table
     * gets exactly one.
     */
    ArrayList<String> tablesWithEtag = new ArrayList<>();
    /**
     * Filled by ListUtil during open(); readAttribute() compares it with the table name as
     * received, without lower-casing.
     */
    ArrayList<String> excludedTables = new ArrayList<>();
    /**
     * Keyed by lower-case table name; readAttribute() looks it up with tableN.toLowerCase().
     */
    Hashtable<String,String> primaryKeyNames = new Hashtable<>();

    /**
     * true: the display label is used as column name; false: the logical name
     */
    private boolean useDisplayNames = false;

    /**
     * Also report attributes that are derived from another attribute (AttributeOf)
     */
    private boolean pushExtraColumns = true;

    /**
     * Adds a "_display" column carrying the OData formatted value of each attribute
     */
    private boolean includeFormattedValues = false;

    @Override
    public void open(ConnectionContext context) throws SqlException {

        // Runs first so that settings and parser are ready before they are written below.
        super.initialize(context);

        ListUtil.addExcludedTables(excludedTables);

        // Must be filled before any row is read, because the key decision in readAttribute()
        // depends on it.
        addPrimaryKeyNames(primaryKeyNames);

        ConnectionProperties connectionProps = (ConnectionProperties) context.get("CONNECTION");
        // No paging for attribute metadata
        this.supportsPaging = false;
        // Counting stays enabled even though paging is off.
        this.supportsCount = true;
        apiVersion 	= "4.0";

        settings.set("version", "2.0");
        settings.set("AuthScheme", "NONE");

        this.useDisplayNames = connectionProps.getBoolean("UseDisplayNames", false);

        this.includeFormattedValues = connectionProps.getBoolean("IncludeFormattedValues", false);

        // Resolves the table from the "TableName" setting; its schema name becomes the filter
        // value of the request URL.
        TableInfo ti = TableInfoFactory.resolve(context, settings.get("TableName"), false);

        // The connection property can override the default of true; when it is absent the current
        // value is kept.
        this.pushExtraColumns = connectionProps.getBoolean("_PushExtraColumns", this.pushExtraColumns);

        StringBuilder theUrl = new StringBuilder();
        UrlBuilder    uriBuilder = new UrlBuilder();

        // For a schema name "Account" the URL ends in
        // "/api/data/v9.0/EntityDefinitions?$select=Attributes&$expand=Attributes&$filter=SchemaName+eq+'Account'".
        theUrl.append(uriBuilder.getServiceUrl(connectionProps)).append("/api/data/v").append("9.0").append("/EntityDefinitions?")
                .append("$select=Attributes")
                .append("&$expand=Attributes")
                .append("&$filter=SchemaName+eq+")
                .append("'")
                .append(ti.getSchemaName())
                .append("'");

        settings.set("httpmethod", "GET");
        settings.set("url", theUrl.toString());
        settings.set("repeatElementXPath", "/json/value");

        // The access token is copied from the "oauthaccesstoken" setting, so it must already be
        // present when open() runs.
        settings.set("token",settings.get("oauthaccesstoken"));

        settings.set("header:name","accept");
        settings.set("header:value","application/json");

        // The repeating path selects the Attributes array inside each /json/value entry. The
        // parser receives this reader as the target of the rows it produces.
        RepeatingXPath xpath = new RepeatingXPath();
        xpath.setPath("/json/value/Attributes");
        parser.parse(xpath , settings, this);


    }

    /**
     * Tables for which only the listed primary id column is reported as key.
     */
    private void addPrimaryKeyNames(Hashtable<String,String> theKeys) {

        // Only these tables restrict the key flag to one named column; any other table marks every
        // IsPrimaryID attribute as a key.
        theKeys.put("account", "accountid");
        theKeys.put("businessunit", "businessunitid");
        theKeys.put("competitor", "competitorid");
        theKeys.put("contact", "contactid");
        theKeys.put("entitydatasource", "entitydatasourceid");
        theKeys.put("lead", "leadid");
        theKeys.put("msdyn_collabgraphresource", "msdyn_collabgraphresourceid");
        theKeys.put("msdyn_msteamssetting", "msdyn_msteamssettingid");
        theKeys.put("notification", "notificationid");
        theKeys.put("site", "siteid");
        theKeys.put("solutioncomponentdefinition", "solutioncomponentdefinitionid");
        theKeys.put("systemuser", "systemuserid");
        theKeys.put("publisher", "publisherid");


    }

    @Override
    public void readAttribute(EntityAttributeRow attributeRow) throws SqlException {

        String tableN = attributeRow.get("EntityLogicalName");
        String  rawColName    = attributeRow.get("LogicalName");
        // Falls back to the logical name when the localized display label is empty.
        String  displayColName    = StringUtil.defaultIfEmpty(attributeRow.get("displayname.userlocalizedlabel.label"), rawColName);
        String  internalType  = attributeRow.get("AttributeType");

        // A missing or non-"true" IsPrimaryID counts as not a primary id.
        boolean isStandardIdColumn  = StringUtil.equalsIgnoreCase(attributeRow.get("IsPrimaryID"), "true");

        String internalColName = null;
        // lookup columns are read through their "_<name>_value" property
        if ( StringUtil.equalsIgnoreCase(internalType, "Lookup") || StringUtil.equalsIgnoreCase(internalType, "Customer") || StringUtil.equalsIgnoreCase(internalType, "Owner")){
            // For example, a lookup "parentcustomerid" is read as "_parentcustomerid_value".
            internalColName = "_"+rawColName +"_value";
        }

        // Filter out the tables which we do not want to include at all in the self-description
        if ( this.excludedTables.contains(tableN)  ) {
            return;
        }

        if ( StringUtil.equalsIgnoreCase(internalType, "ManagedProperty") ) {
            return;
        }

        if ( StringUtil.equalsIgnoreCase(internalType, "PartyList") ) {
            return;
        }

        // Skips the row only when AttributeOf is set and extra columns are disabled; derived
        // attributes pass when pushExtraColumns is true.
        if (! (StringUtil.isEmpty(attributeRow.get("AttributeOf")) || this.pushExtraColumns ) ) {
            return;
        }

        // A missing IsValidODataAttribute counts as valid, so the row is kept.
        if ( ! StringUtil.toBoolean(attributeRow.get("IsValidODataAttribute"), true) ) {
            return;
        }

        // A missing IsValidForRead counts as false, so the row is dropped.
        if ( ! StringUtil.toBoolean(attributeRow.get("IsValidForRead"), false) ) {
            return;
        }

        // add a virtual Etag column once per table
        if ( ! tablesWithEtag.contains( StringUtil.toLowerCase(tableN) ) ) {
            // The Etag row is emitted before the first real column of the table, and only for rows
            // that passed every filter above.
            tablesWithEtag.add( StringUtil.toLowerCase(tableN) );
            addVirtualColumn(tableN, "Etag", null);
        }

        // add a virtual formatted value column, never for the key
        if ( includeFormattedValues && !isStandardIdColumn && !StringUtil.matches(rawColName,"etag", true) ) {
            addVirtualColumn(tableN, rawColName + "_display", (internalColName == null ? rawColName : internalColName) + "@OData.Community.Display.V1.FormattedValue");
        }

        // These puts and the endRow() below form one column row. They come after any virtual rows,
        // which close their own rows first.
        parser.put("TableName", tableN);
        parser.put("ColumnName", this.useDisplayNames ?  displayColName : rawColName );
        parser.put("SchemaName", "Entities");

        // Key when the attribute is a primary id and the table either has no listed key or the
        // listed key equals this logical name ignoring case. For "account", only "accountid"
        // qualifies.
        if (isStandardIdColumn  && (!this.primaryKeyNames.containsKey(tableN.toLowerCase()) || StringUtil.equalsIgnoreCase(this.primaryKeyNames.get(tableN.toLowerCase()), rawColName))) {
            parser.put("IsKey", "true");
            parser.put("other:internalkey", "true");
        }

        // Both type names come from the same raw AttributeType. Lookup, Customer and Owner map to
        // Edm.Guid here, but to "string" in toDataTypeName.
        parser.put("other:internaldatatype", toEdmType(internalType));
        parser.put("DataTypeName", toDataTypeName(internalType));

        parser.put("NumericScale", "");
        parser.put("NumericPrecision", "");

        // Lookup-style columns point at their "_<name>_value" property and are always marked
        // read-only.
        if (null != internalColName) {
            parser.put("other:internalcolumnname", internalColName);
            parser.put("IsReadOnly", "true");
        }
        else {
            parser.put("other:internalcolumnname", rawColName);
        }

        parser.put("required","false");

        parser.endRow();
    }

    /**
     * Writes a complete string column row that is read-only and not selectable or filterable. When
     * internalName is null the internal column name is left unset.
     */
    private void addVirtualColumn(String tableN, String columnName, String internalName) throws SqlException {

        parser.put("TableName", tableN);
        parser.put("ColumnName", columnName );
        parser.put("SchemaName", "Entities");

        parser.put("DataTypeName", "string");
        parser.put("IsReadOnly", "true");
        parser.put("other:supportsselect", "false");
        parser.put("other:iscollection", "true");
        parser.put("other:supportsfilter", "false");
        parser.put("required","false");

        if (null != internalName) {
            parser.put("other:internalcolumnname", internalName);
        }
        parser.endRow();
    }

    /**
     * Compares the lower-cased raw type; any type not listed, for example "memo", stays
     * Edm.String.
     */
    private String toEdmType(String rawDataType) {

        String lowerType = StringUtil.toLowerCase(rawDataType);
        String theType  = "Edm.String";

        // Status, picklist and state are reported as 32-bit integers, like plain integers.
        if ( lowerType.equals("integer") || lowerType.equals("status") ||  lowerType.equals("picklist") ||  lowerType.equals("state") ) {
        	theType  = "Edm.Int32";
        } else 	if ( lowerType.equals("datetime")) {
            theType  = "Edm.DateTime";
        } else 	if ( lowerType.equals("decimal") || lowerType.equals("money") ) {
        	theType  = "Edm.Decimal";
        } else 	if ( lowerType.equals("boolean")  ) {
        	theType  = "Edm.Boolean";
        } else 	if ( lowerType.equals("bigint")  ) {
        	theType  = "Edm.Int64";
        }  else 	if ( lowerType.equals("uniqueidentifier")  || StringUtil.equalsIgnoreCase(lowerType, "Lookup") || StringUtil.equalsIgnoreCase(lowerType, "Customer") || StringUtil.equalsIgnoreCase(lowerType, "Owner") ) {
            theType  = "Edm.Guid";
        }  else 	if ( lowerType.equals("double")  ) {
            theType  = "Edm.Double";
        }

    	return theType;
	}


    /**
     * Uses the same grouping as toEdmType, except that uniqueidentifier and the lookup-style types
     * are absent and therefore fall to "string".
     */
    private String toDataTypeName(String rawDataType) {

        String lowerType = StringUtil.toLowerCase(rawDataType);
        String theType  = "string";

        if ( lowerType.equals("integer") || lowerType.equals("status") ||  lowerType.equals("picklist") ||  lowerType.equals("state") ) {
            theType  = "integer";
        } else if ( lowerType.equals("datetime")) {
            theType  = "datetime";
        } else if ( lowerType.equals("decimal") || lowerType.equals("money") ) {
            theType  = "decimal";
        } else if ( lowerType.equals("boolean")  ) {
            theType  = "bool";
        } else if ( lowerType.equals("bigint")  ) {
            theType  = "long";
        } else 	if ( lowerType.equals("double")  ) {
            theType  = "double";
        }

        return theType;
    }

    @Override
    public String getName() {
        return null;
    }

 }
