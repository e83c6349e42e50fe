package com.jalvolio.ui.table;
import com.lowagie.text.Rectangle;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.config.Configurable;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.DisplayValueCache;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.or.multiselect.MultiSelectHibernateService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.Headless;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.table.cell.TableCellProvider;
import com.jalvolio.ui.util.ComponentUtil;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;

public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {
	private static final Logger s_log;

	private static final    Message                 s_defaultNullText;
	private                 Boolean                 ignoreRLSWhileSearch = false;
	private                 Boolean                 _searchFromAvailableMinusAllowedObjects = false;
	private                 Boolean                 _searchFromAllowedObjectsOnly = false;
	private                 AttributeList<AdfGroupObject>   explicitlyAssignedObjects             = null;
	private                 List                    explicitlyAvailableObjects            = null;

	private static final Map<Attribute, Message> s_nullTextByAttribute;

	protected                 BaseTableModel                               _model;

	private                 BaseTableColumnModel                         _columnModel;

	private final           BaseTableSelectionModel                      _selectionModel;

	private                 InternalTable                                _internalTable;

	private                 TableCellProvider                            _cellProvider;

	private boolean 		_downloadActionApplicable = true;

	private String _createdByGroupRef;

	private boolean _expands = false;

	private Message _defaultNullText;

	private Map<Attribute, Message> _nullTextByAttribute;

	/** If true, selected rows will be tracked and carried across the pages */
	private boolean _preserveSelectionsAcrossPages = false;

	/** keys of selected objects across pages */
	private List<Serializable> _selectedKeys = new ArrayList<Serializable>();

	/** the paper size for PDF downloads */
	private Rectangle _pdfPaperSize = null;

	/**
	 * <p>Return the download value of a collection-type column for the specified object.
	 * Multi-select attributes are converted into their download value.
	 *
	 * <p>This method may be overridden in order to provide conditional reporting;
	 * for example, inactive objects may be excluded from this report
	 *
	 * @param object the object to be included
	 * @param column the column which contains this object
	 * @param attribute the collection attribute of the column
	 * @return the value to be returned to the client
	 */
	protected Object processDownloadCollectionValue(Persistent object, DownloadColumn column, Attribute attribute) {
		if(attribute.isMultiSelect()){
			Collection collection = (Collection)object.getValue(attribute);
			MultiSelectControl ctrl = (MultiSelectControl)attribute.createControl(ControlType.MULTI_SELECT);
			return  ctrl.getDownloadValue(collection, column.isUseReferenceCode());
		}else{
			return object.getValue(attribute);
		}

	}

	/**
	 * <p>Add the values for unmapped and collection-type columns for all keys in the specified {@link DownloadRow} objects.
	 *
	 * <p>The rows must already hold the keys of their objects.
	 *
	 * @param columns the columns of this download
	 * @param rows the rows within which to add the collection values
	 * @param displayValueCache cache of display values
	 */
	private void addUnmappedAndCollectionAttributeData(List<DownloadColumn> columns, List<DownloadRow> rows, DisplayValueCache displayValueCache) {
		// If a headless process is running this method, then the underlying persistence service is closed
		// afterward
		boolean closePersistenceService = false;
		// Headless runs leave loaded objects attached so their references can still be initialized
		// before the persistence service is closed below; interactive runs evict each object once
		// its row is filled to keep the session small.
		boolean evictObject = true;
		if(Application.getInstance() instanceof Headless) {
			closePersistenceService = true;
			evictObject = false;
		}

		List keys = new ArrayList();
		Map rowsByKey = new HashMap();
		for(DownloadRow row : rows) {
			Object key = row.getKey();
			if(key != null) {
				keys.add(key);
				rowsByKey.put(key, row);
			}
		}

		// With no keyed rows there is nothing to query, and the persistence service is not closed
		// in this case.
		if(keys.isEmpty()) {
			return;
		}

		BusinessObjectDefinition bod = getBusinessObjectDefinition();
		ObjectQuery query = bod.select().where(bod.getKeyAttribute().isContainedIn(keys));
		// Logically deleted objects are included so that rows already listed in the download still
		// find their objects.
		query.setShowLogicalDeletes(true);
		for(Iterator i = query.execute().iterator(); i.hasNext();) {
			Persistent object = (Persistent)i.next();

			// The query is restricted to the keys from rowsByKey, so every returned object's
			// primary key has a matching row here.
			DownloadRow row = (DownloadRow)rowsByKey.get(object.getPrimaryKey());

			Map collectionsByAttribute = new HashMap();
			int colIndex = 0;
			for(DownloadColumn column : columns) {
				Attribute attribute = column.getAttribute();
				if(attribute != null) {

					if(attribute.isCollection()) {
						// Prevent duplicate collection columns
						if(!collectionsByAttribute.containsKey(attribute)) {
							Object value;
							if(this.getBusinessObjectDefinition()!=null && !this.getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(attribute, this.getObjectForAccessCriteria(object))){
								value = null ;
							}else {
								value = processDownloadCollectionValue(object, column, attribute);
							}
							// A non-collection result, such as the single value returned for
							// multi-select attributes or the null from failed access criteria,
							// goes straight into this column; only real collections are spread
							// across columns afterwards.
							if(!(value instanceof Collection)) {
								row.setValue(colIndex, value);
							} else {
								// NOTE: value will already be a collection
								if(((Collection)value).isEmpty()) {
									// An empty collection is stored as null so the attribute is
									// still recorded in collectionsByAttribute and later duplicate
									// columns for it are skipped, while no values are spread.
									value = null;
								}
								collectionsByAttribute.put(attribute, (Collection)value);
							}
						}
					} else if(!attribute.isMapped()) {
						if(this.getBusinessObjectDefinition()!=null && !this.getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(attribute, this.getObjectForAccessCriteria(object))){
							row.setValue(colIndex, null);
						}else {
							Object value = object.getValue(attribute);
							if(attribute.isCurrency()) {
								value = object.getCurrencyAmount(attribute);
							}
							if(attribute.getDefaultControlType()!=null && attribute.getDefaultControlType() == ControlType.SELECT && !(attribute.getType() instanceof BusinessObjectDefinition)) {
								// Unless the reference code is requested, insert the display value
								if(attribute.getValidationReferenceCategory() != null && !column.isUseReferenceCode()) {
									// Attempt to obtain a key display value from the cache
									value = this.getDownloadDisplayValue(attribute, value, displayValueCache);
								}
							}
							value = getUnmappedAttributeValueForDownload(object, attribute, value);
							row.setValue(colIndex, value);
						}
					}
				}
				// colIndex must advance for every column, including those skipped or with no
				// attribute, so it keeps matching the row's value positions.
				colIndex++;
			}
			// Fill the collection values in a multi-value row in the download.
			// The first collection element is put into the column it's supposed to go in,
			// and the other elements go into the next columns for which the attributes match.
			if(!collectionsByAttribute.isEmpty()) {
				for(Iterator j = collectionsByAttribute.keySet().iterator(); j.hasNext();) {
					Attribute collectionAttribute = (Attribute)j.next();
					Collection collection = (Collection)collectionsByAttribute.get(collectionAttribute);
					if(collection != null && !collection.isEmpty()) {
						Object values[] = collection.toArray();
						int numElements = values.length;
						// k counts collection elements placed so far; the scan stops once every
						// element has a column, so a collection of 3 values with 5 matching
						// columns fills only the first 3, and extra elements beyond the matching
						// columns are dropped.
						for(int k = 0, colIndex2 = 0; colIndex2 < columns.size(); colIndex2++) {
							DownloadColumn column2 = (DownloadColumn)columns.get(colIndex2);
							Attribute colAttr = column2.getAttribute();
							// Columns whose attribute originated from a multi-select are skipped
							// here because their value was already written as a single download
							// value by processDownloadCollectionValue.
							if(colAttr!=null && colAttr.equals(collectionAttribute) &&
									!MultiSelectHibernateService.getInstance().isMultiSelectOriginated(colAttr)) {

								row.setValue(colIndex2, values[k]);
								k++;
								if(k == numElements) {
									break;
								}
							}
						}
					}
				}
			}

			if(evictObject) {
				object.evict();
			}
		}
		if(closePersistenceService) {
			for(DownloadRow row : rows) {
				// Touching each referenced object while the service is still open loads it, so its
				// values stay usable after closeInstance.
				for(Object value : row.getValues()) {
					if(value instanceof Persistent) {
						// Initialize any referenced objects
						((Persistent) value).toString();
					}
				}
			}
			PersistenceService.closeInstance();
		}
	}

	/**
	 * Calculate the value of an unmapped attribute column for a download, given the initial value being passed
	 * to the download spreadsheet
	 */
	protected Object getUnmappedAttributeValueForDownload(Persistent object, Attribute attribute, Object value) {
		return value;
	}

	/**
	 * Allow subclasses to adjust the active attribute query based on the download parameters (e.g., adding a
	 * download-specific join). Subclasses should return the attributes list with modifications
	 * @param attributes Attributes for the active query
	 * @param data DownloadData
	 */
	protected List<Attribute> getAttributesToDownloadForQuery(List<Attribute> attributes, DownloadData data) {
		return attributes;
	}

	/**
	 * <p>Add data to the download object using the current {@link ObjectQuery} returned by {@link #getCurrentQuery()} and
	 * {@link #getRowLevelSecurity()}
	 * in order to optimize for download speed.
	 *
	 * @param data the {@link DownloadData} to which rows should be added
	 */
	private void addDataFromAttributeQuery(DownloadData data) {

		Expression expr = null;

		ObjectQuery currentQuery = getCurrentQuery();
		if(currentQuery != null) {
			expr = currentQuery.getWhere();
		}

		ObjectQuery rls = getRowLevelSecurity();
		// Row-level security is combined only when it is a separate query from the current one, so
		// its condition is not applied twice; the security condition is placed first in the
		// conjunction.
		if(rls != null && rls != currentQuery && rls.getWhere() != null) {
			if(expr == null) {
				expr = rls.getWhere();
			} else {
				expr = rls.getWhere().and(expr);
			}
		}

		List attributes = new ArrayList();
		Attribute keyAttribute = getBusinessObjectDefinition().getKeyAttribute();
		// The key attribute is always fetched first so each row can carry its object key for
		// addUnmappedAndCollectionAttributeData.
		attributes.add(keyAttribute);

		// Loop through all columns and assemble attribute listing
		List columns = data.getHeader();

		// these columns will not be fetched in the query
		List columnsNotFetched = new ArrayList();

		for(Iterator i = columns.iterator(); i.hasNext();) {
			DownloadColumn column = (DownloadColumn)i.next();
			Attribute attribute = column.getAttribute();
			// Unmapped and collection attributes cannot be read by the attribute query; their
			// columns get null now and are expected to be filled later from the full objects.
			if(attribute != null && attribute.isMapped() && !attribute.isCollection()) {
				attributes.add(attribute);
			} else {
				// Add this column to the list of columns not fetched
				columnsNotFetched.add(column);
			}
		}

		// Adjust the list of attributes to download for this particular table
		attributes = getAttributesToDownloadForQuery(attributes, data);

		AttributeQuery query = new AttributeQuery(getBusinessObjectDefinition(), attributes);
		if(expr != null) {
			query.setWhere(expr);
		}
		if(rls != null) {
			query.setShowLogicalDeletes(rls.getShowLogicalDeletes());
			query.setDistinct(rls.isDistinct());
		}

		if (getCurrentOrderBy()!=null && getCurrentOrderBy().size()>0) {
			query.setOrderBy(getCurrentOrderBy());
		}

		// Do not allow currency conversion here; leave the data as it is in the
		// database and describe it by its actual currency.
		query.setConvertToBaseCurrencyIfNecessary(false);

		// Now fetch the values...
		AttributeList list = query.execute();
		int numRows = list.size();
		int rowsProcessed = 0;

		// Cache keyed by attributes containing display values, this will help with
		// duplicate requests for the same display value
		DisplayValueCache displayValueCache = new DisplayValueCache();

		// Collect the currency amount and currency columns
		List currencyAmountAttributes = new ArrayList();
		Map currencyAttributes = new LinkedHashMap();

		boolean supportsDownloadCurrencies = preProcessCurrencyAttributes(data,
				currencyAmountAttributes, currencyAttributes, columnsNotFetched);

		data.setSupportsCurrency(supportsDownloadCurrencies);

		// Process all rows in this list and add display values
		for(Iterator i = list.iterator(); i.hasNext();) {
			DownloadRow dr = new DownloadRow();

			Object o = i.next();
			// When only the key was selected, the query returns bare key values rather than
			// AttributeListObjects; such rows are skipped without being added or counted.
			if(!(o instanceof AttributeListObject)) {
				// Only the key was fetched
				dr.setKey(o);
				continue;
			} else {
				AttributeListObject alo = (AttributeListObject)o;

				// Extract the object key and add it to the current row
				dr.setKey(alo.getValue(keyAttribute));

				// Insertion order is kept so the currency codes line up with the currency columns
				// taken from the first row's key set.
				LinkedHashMap currencyCodes = new LinkedHashMap();

				// Now loop through all values and add them to the table
				for(Iterator j = columns.iterator(); j.hasNext();) {
					DownloadColumn column = (DownloadColumn)j.next();
					Object value = null;

					// Columns marked as not being fetched get no value
					if(!columnsNotFetched.contains(column)) {

						Attribute attribute = column.getAttribute();
						value = getDownloadValue(attribute, alo, displayValueCache);

						// some currency amount attributes may not have the currency attribute
						// included in the download. This list of currency codes is added to the data object
						// and the CurrencyAmount object does not need to have the currency attribute populated.
						// a null value needs to be put in if something does not exist since the download
						// ordering will get messed up.
						if(supportsDownloadCurrencies && attribute.isCurrency() &&
								attribute.getCurrencyAttribute()!=null &&
								!currencyCodes.containsKey(attribute.getCurrencyAttribute()) && !currencyAttributes.containsKey(attribute.getCurrencyAttribute())){
							currencyCodes.put(attribute.getCurrencyAttribute(), value instanceof CurrencyAmount ? ((CurrencyAmount)value).getCurrency().getCurrencyCode() : null);
						// If a key is requested, insert that instead
						}else if(attribute.getValidationReferenceCategory()!=null && column.isUseReferenceCode()){
							// Get actual value, since calculated attributes use the code as the value
							value = alo.getValue(attribute);
						}

						// Access criteria are checked last so a disallowed value is blanked
						// regardless of which branch produced it.
						if(!this.getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(attribute, alo)){
							value = null ;
						}

					}
					// Every column gets a value, null included, so value positions stay aligned
					// with the header.
					dr.addValue(value);
				}
				// add currency codes; if there are no currency attributes, this is an empty list.
				dr.setCurrencyCodes(new ArrayList(currencyCodes.values()));
				data.addRow(dr);

				// set any currency columns on the DownloadData if not done previously
				if(supportsDownloadCurrencies && data.getCurrencyColumns()==null) {
					data.setCurrencyColumns(new ArrayList(currencyCodes.keySet()));
				}
			}

			rowsProcessed++;
			// Progress is logged every 1000 rows, for example at 1000 and 2000 of 2500, with a
			// final line after the loop.
			if(rowsProcessed % 1000 == 0) {
				s_log.debug("Processed " + rowsProcessed + " of " + numRows + " rows");
			}
		}

		s_log.debug("Processed " + rowsProcessed + " of " + numRows + " rows");
	}

	/**
	 * Process those attributes for the download that contain currency amounts.  The labels of the
	 * currency amount columns are combined with the labels of their currency columns.  If the download
	 * does not support the download currency columns, the collected currency attributes are cleared.
	 *
	 * @param data DownloadData
	 * @param currencyAmountAttributes List of column indexes of attributes that are currency amounts
	 * @param currencyAttributes Map of attributes that are types of currencies
	 * @param columnsNotFetched List of columns not able to be fetched (e.g., collections)
	 * @return Boolean whether download supports multiple currencies in the download
	 */
	private boolean preProcessCurrencyAttributes(DownloadData data,
			List<Integer> currencyAmountAttributes, Map<Attribute, DownloadColumn> currencyAttributes, List<DownloadColumn> columnsNotFetched) {

		boolean isDownloadCurrencyCodes = false;

		for(int idx=0; idx < data.getHeader().size(); idx++) {
			DownloadColumn column = (DownloadColumn)data.getHeader().get(idx);
			// if any of the columns have a download currencies flag on, treat the entire download as supporting currencies
			isDownloadCurrencyCodes = column.isDownloadCurrencyCodes() ? true : isDownloadCurrencyCodes;

			// if the column is in the fetched attribute list
			if(!columnsNotFetched.contains(column)) {
				Attribute attribute = column.getAttribute();
				if(attribute != null && !attribute.isCollection()) {
					// Attributes declared by the Currency definition are stored under their root
					// attribute, which is the key that currency amount columns use to find their
					// currency column.
					if(attribute.getLastDeclaredBy() instanceof BusinessObjectDefinition &&
							ObjectUtil.equals(attribute.getLastDeclaredBy(), Currency.DEFINITION)){
						// caches this column for later concatenating currency codes
						currencyAttributes.put(attribute.getRootAttribute(), column);

					}else if(attribute.isCurrency() && attribute.getCurrencyAttribute()!=null){
						// caches off the index of column attributes that are currency amounts
						currencyAmountAttributes.add(idx);
					}
				}
			}
		}

		// add currency labels to columns
		for(Iterator numIt = currencyAmountAttributes.iterator(); numIt.hasNext();) {
			Integer idx = (Integer)numIt.next();
			DownloadColumn column = (DownloadColumn)data.getHeader().get(idx);
			DownloadColumn currencyColumn = currencyAttributes.get(column.getAttribute().getCurrencyAttribute());
			String currencyLabel = Persistent.getCurrencyAmountLabel(column.getLabel(),
					currencyColumn==null?null:currencyColumn.getLabel(),
					isDownloadCurrencyCodes ? column.getAttribute() : null
			);
			// Columns are replaced instead of changed, and only when the label differs, so an
			// unchanged header keeps its original column objects.
			if(!ObjectUtil.equals(currencyLabel, column.getLabel())) {
				// only recreate the column if the currency label is different from the latest one.
				data.getHeader().set(idx, new DownloadColumn(currencyLabel,
						column.getFormat(), column.getAttribute(), column.isUseReferenceCode(), column.isDownloadCurrencyCodes()));
			}
		}

		// Without currency codes the collected lists are cleared, but relabelled header columns
		// remain.
		if(!isDownloadCurrencyCodes) {
			// clear processed currency stuff
			currencyAmountAttributes.clear();
			currencyAttributes.clear();
		}

		return isDownloadCurrencyCodes;
	}

	public BatchUploadDefinition createDefaultBatchUploadDefinition(BatchProcessor processor) {
		BatchUploadDefinition batchDefn = null;
		try {
			// The upload definition is created from the Java class registered for its definition,
			// and a checked creation failure is rethrown unchecked.
			batchDefn = (BatchUploadDefinition)ClassUtil.newInstance(BatchUploadDefinition.DEFINITION.getJavaClass());
		} catch(RMException e) {
			throw new RMRuntimeException(e);
		}
		// Without a business object definition the object class name is left unset.
		if(this.getBusinessObjectDefinition() != null)
			batchDefn.setObjectClassName(this.getBusinessObjectDefinition().getClassName());
		batchDefn.setDefinitionName(processor.getName().getTranslatedText());
		batchDefn.setDefinitionType(processor.getClass().getName());

		for(BatchUploadColumnDefinition column : processor.getDefaultColumns()) {
			batchDefn.addColumnDefinition(column);
		}

		return batchDefn;
	}

	public void addDefaultQueries() {
	}

	public Color getRowColor(int row) {
		return null;
	}

	public Message getNullText(int column) {
		return getNullText(getAttribute(column));
	}

	public Message getNullText(Attribute attribute) {
		Message nullText = null;
		if(attribute != null) {
			// Lookup order is per-table attribute text, then shared attribute text, then the table
			// default, then the shared default; a null attribute goes straight to the defaults.
			if(_nullTextByAttribute != null) nullText = (Message)_nullTextByAttribute.get(attribute);
			if(nullText == null) nullText = (Message)s_nullTextByAttribute.get(attribute);
		}
		if(nullText == null) nullText = _defaultNullText;
		if(nullText == null) nullText = s_defaultNullText;
		return nullText;
	}
	public void setDefaultNullText(Message defaultNullText){
		_defaultNullText = defaultNullText;
	}

	/**
	 * Only attributes that already have per-table text are overwritten; shared per-attribute text
	 * still takes precedence over the new default for other attributes.
	 */
	public void setNullText(Message message){
		if(_nullTextByAttribute != null){
			for(Attribute attribute :_nullTextByAttribute.keySet())
			{
				setNullText(attribute, message);
			}
		}
		setDefaultNullText(message);
	}

	/**
	 * @return {@link Rectangle} the paper size against which the PDF download
	 * will be generated
	 */
	public Rectangle getPdfPaperSize() {
		return _pdfPaperSize;
	}

	/**
	 * @param _pdfPaperSize - the paper size to set for PDF downloads
	 */
	public void setPdfPaperSize(Rectangle _pdfPaperSize) {
		this._pdfPaperSize = _pdfPaperSize;
	}

	/**
	 * This changes the shared map, so the text applies to every table that has no own entry for
	 * the attribute.
	 */
	public static void setDefaultNullText(Attribute attribute, Message message){
		 s_nullTextByAttribute.put(attribute,message);

	}

	public void setNullText(Attribute attribute, Message message){
		if(_nullTextByAttribute == null){
			_nullTextByAttribute = new HashMap<Attribute,Message>();
		}
		 _nullTextByAttribute.put(attribute,message);

	}

	@Override
	public String getCreatedByGroupRef() {
		return _createdByGroupRef;
	}

	@Override
	public void setCreatedByGroupRef(String createdByGroupRef) {
		_createdByGroupRef = createdByGroupRef;
	}

	public boolean expands() {
		return _expands;
	}

	public void setExpands(boolean expands) {
		_expands = expands;
	}

	public boolean isLineWrap(Attribute attribute) {
		return !attribute.isCurrency();
	}

	public Boolean shouldSearchFromAvailableMinusAllowedObjects() {
		return _searchFromAvailableMinusAllowedObjects;
	}

	/**
	 * <p>Indicate whether searches should be performed from a pool consisting of all available objects but from which all
	 * allowed objects have been removed.
	 *
	 * @param searchFromAvailableMinusAllowedObjects whether to search from the available minus the allowed objects
	 */
	public void setSearchFromAvailableMinusAllowedObjects(
			Boolean searchFromAvailableMinusAllowedObjects) {
		_searchFromAvailableMinusAllowedObjects = searchFromAvailableMinusAllowedObjects;
	}

	public Boolean shouldSearchFromOnlyAllowedObjects() {
		return _searchFromAllowedObjectsOnly;
	}

	/**
	 * <p>Indicate whether searches should be limited to the allowed objects.
	 *
	 * @param searchFromAllowedObjectsOnly whether to search from the allowed objects only
	 */
	public void setSearchFromAllowedObjectsOnly(
			Boolean searchFromAllowedObjectsOnly) {
		_searchFromAllowedObjectsOnly = searchFromAllowedObjectsOnly;
	}

	public Boolean isIgnoreRLSWhileSearch() {
		return ignoreRLSWhileSearch;
	}

	public void setIgnoreRLSWhileSearch(Boolean ignoreRLSWhileSearch) {
		this.ignoreRLSWhileSearch = ignoreRLSWhileSearch;
	}

	/**
	 * <p>Set the allowed objects that are to be added to this table.
	 *
	 * @param value the objects to set
	 */
	public void setAllowedObjects(AttributeList<Object> value) {
		// empty method
	}

	/**
	 * <p>If applicable, get the allowed objects that are appropriate for this table.
	 *
	 * @return always <code>null</code>
	 */
	public AttributeList<Object> getAllowedObjects() {
		// empty method
		return null;
	}

	public AttributeList<AdfGroupObject> getExplicitlyAssignedObjects(){
		return explicitlyAssignedObjects;
	}

	public List getExplicitlyAvailableObjects() {
		return explicitlyAvailableObjects;
	}

	public AttributeList<Object> getAvailableObjects() {
		// empty method
		return null;
	}

	public void setAvailableObjects(AttributeList<Object> value) {
		// empty method
	}

	public void setExplicitlyAssignedObjects(AttributeList<AdfGroupObject> explicitlyAssignedObjects) {
		this.explicitlyAssignedObjects = explicitlyAssignedObjects;
	}

	public void setExplicitlyAvailableObjects(List explicitlyAvailableObjects) {
		this.explicitlyAvailableObjects = explicitlyAvailableObjects;
	}


	public boolean isDownloadActionApplicable() {
		return _downloadActionApplicable;
	}

	public void setDownloadActionApplicable(boolean downloadActionApplicable) {
		_downloadActionApplicable = downloadActionApplicable;
		// The options menu is rebuilt so the download action appears or disappears at once.
		reloadOptionsMenu();
	}

	/**
	 * <p>Rebuild the internal table, which is responsible for rendering.
	 *
	 * @return the newly built internal table
	 */
	protected InternalTable rebuildInternalTable() {
		// Build internal table
		InternalTable newInternalTable = new InternalTable(this, _model, _columnModel, _selectionModel);

		// Replace view
		ComponentUtil.replaceComponent(_internalTable, newInternalTable);
		_internalTable = newInternalTable;
		_internalTable.setModel(_model);
		_internalTable.setColumnModel(_columnModel);
		_internalTable.setCellProvider(_cellProvider);

		// Selection is disabled on the rendering table itself, so selection handling stays with
		// this table's own selection model.
		_internalTable.setSelectionEnabled(false);

		return _internalTable;
	}


	public Object getDownloadValue(
			Attribute attribute,
			AttributeListObject attributeListObject,
			DisplayValueCache displayValueCache
	) {
		// Retrieve the object value
		Object value = attributeListObject.getValue(attribute);
		// If a currency attribute, insert the currency amount
		if(attribute.isCurrency()) {
			value = attributeListObject.getCurrencyAmount(attribute);
		} else if(attribute.getDefaultControlType() == ControlType.SELECT && !(attribute.getType() instanceof BusinessObjectDefinition)) {
			// If this column contains codes, then we will convert them into descriptions
			value = getDownloadDisplayValue(attribute, value, displayValueCache);
		}
		return value;
	}

	/**
	 * Return a localized display value, given the specified attribute and code value...
	 */
	protected Message getDownloadDisplayValue(Attribute attribute, Object codeValue, DisplayValueCache displayValueCache) {
		return displayValueCache.getDisplayValue(attribute, codeValue);
	}

	/**
	 * Reselect the rows on the current page whose keys were selected before, if selections are preserved across pages.
	 */
	private void updateSelectionModel() {
		// Rows are only added to the selection here; rows whose keys are not in _selectedKeys keep
		// their current state.
		if(_preserveSelectionsAcrossPages){
			for(int i=0;i<this.getRowCount();i++){
				// Only object rows carry a primary key; other row kinds are never reselected.
				if(this.getRow(i) instanceof ObjectTableRow){
					Persistent obj = this.getObject(i);
					Serializable key = obj.getPrimaryKey();
					if(_selectedKeys.contains(key))
						_selectionModel.selectRow(i);
				}
			}
		}
	}

}
