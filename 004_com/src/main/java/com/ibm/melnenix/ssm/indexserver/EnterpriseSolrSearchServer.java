package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.search.IndexBuilder;
import com.jalvolio.search.SearchException;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.search.SearchManager;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.client.solrj.request.CoreAdminRequest;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrInputDocument;

/**
 * The gateway's enterprise search index, kept in a Solr server (system property
 * ssm.indexserver.url). A business object definition is searchable here when its index builder is
 * an AbstractSearchIndexBuilder; whether its index is in use is told by its SearchIndex row
 * (status enabled). Whole indexes are built by the SSM index builder job, single objects are
 * added or replaced when they are saved.
 */
public class EnterpriseSolrSearchServer {
	private static final Logger s_log = Logger.getLogger(EnterpriseSolrSearchServer.class.getName());

	/** the job that builds a whole index, see SSMIndexBuilderJob */
	public static final String INDEX_BUILDER_JOB_CLASS_NAME = "com.ibm.melnenix.ssm.indexserver.SSMIndexBuilderJob";

	/** the Solr core the configuration files (stop words, synonyms) belong to */
	public static final String CORE_NAME = "collection1";

	/** documents sent to the server at once while an index is built */
	private static final int BATCH_SIZE = 500;

	private static EnterpriseSolrSearchServer s_instance;

	private SolrServer _solrServer;

	public static synchronized EnterpriseSolrSearchServer getInstance() {
		if (s_instance == null) {
			s_instance = new EnterpriseSolrSearchServer();
		}
		return s_instance;
	}

	protected EnterpriseSolrSearchServer() {
	}

	/**
	 * The client of the Solr server, made on first use.
	 *
	 * @throws RMRuntimeException when ssm.indexserver.url is not set
	 */
	public synchronized SolrServer getSolrServer() {
		if (_solrServer == null) {
			// The URL is checked on first use only; once made, the client is kept.
			if (GatewayProperties.INDEX_SERVER_URL == null) {
				throw new RMRuntimeException("The search index server URL (ssm.indexserver.url) is not set");
			}
			_solrServer = new HttpSolrServer(GatewayProperties.INDEX_SERVER_URL);
		}
		return _solrServer;
	}

	/**
	 * The searchable definitions whose index builder builds Solr documents.
	 */
	public List<BusinessObjectDefinition<? extends Persistent>> getSearchableBusinessObjects() {
		List<BusinessObjectDefinition<? extends Persistent>> definitions = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
		for (BusinessObjectDefinition<? extends Persistent> definition : SearchManager.getSearchableBusinessObjects()) {
			if (getIndexBuilder(definition) != null) {
				definitions.add(definition);
			}
		}
		return definitions;
	}

	/**
	 * The Solr index builder of a definition, or null when it has none.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Persistent> AbstractSearchIndexBuilder<T> getIndexBuilder(BusinessObjectDefinition<T> definition) {
		if (definition == null || !definition.isSearchable()) {
			return null;
		}
		IndexBuilder builder = definition.getIndexBuilder();
		if (builder instanceof AbstractSearchIndexBuilder) {
			return (AbstractSearchIndexBuilder<T>) builder;
		}
		return null;
	}

	/**
	 * Whether the index of the definition is in use: the server is configured, the definition has
	 * a Solr index builder and its SearchIndex row (of the current account) is enabled.
	 */
	public boolean isSearchIndexEnabled(BusinessObjectDefinition<? extends Persistent> definition) {
		// Without a URL no index counts as enabled, so saves never reach getSolrServer and its
		// exception.
		if (GatewayProperties.INDEX_SERVER_URL == null || getIndexBuilder(definition) == null) {
			return false;
		}
		ObjectQuery<SearchIndex> query = SearchIndex.select().where(SearchIndex.ENTITY_TYPE.isEqualTo(definition.getSearchType()));
		for (SearchIndex searchIndex : query.execute()) {
			// One enabled row among those returned is enough.
			if (searchIndex.isEnabled()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes a definition's index out of use (its documents are removed from the server) or back
	 * into use; the documents of an index taken back into use are added by the index builder job.
	 */
	public static void enableSearchIndex(BusinessObjectDefinition<? extends Persistent> definition, boolean enable) {
		// Taking an index back into use changes nothing on the server here.
		if (enable) {
			return;
		}
		try {
			SolrServer server = getInstance().getSolrServer();
			// The type is escaped so that query-syntax characters in it are matched literally.
			server.deleteByQuery(VSMSearchField.TYPE.getName() + ":" + ClientUtils.escapeQueryChars(definition.getSearchType()));
			server.commit();
		} catch (SolrServerException e) {
			throw new RMRuntimeException(e);
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * The repeating jobs of the SSM index builder.
	 */
	public static List<Job> getRepeatingIndexBuilderJobs() {
		return Job.select().where(Job.CLASS_NAME.isEqualTo(INDEX_BUILDER_JOB_CLASS_NAME).and(Job.REPEATING.isTrue())).execute();
	}

	/**
	 * The unique key of the document of an object: its search type and key.
	 */
	public static String getDocumentId(String type, String key) {
		// Type "Item" and key "42" give "Item_42". The same id is made in buildIndex and deleted
		// in updateDocument.
		return type + "_" + key;
	}

	/**
	 * Adds the object's document to the index, or replaces it, when the index of its definition is
	 * enabled. A failure is logged, noted in SEARCH_INDEX_RECOVERY for the index builder recovery
	 * job and told to the administrator; it does not fail the save of the object.
	 */
	public void addOrUpdateDocument(Persistent object) {
		updateDocument(object, false);
	}

	/**
	 * As addOrUpdateDocument, or removes the object's document when delete is set, as the whole
	 * build leaves deleted rows out.
	 */
	public void updateDocument(Persistent object, boolean delete) {
		@SuppressWarnings("unchecked")
		BusinessObjectDefinition<Persistent> definition = (BusinessObjectDefinition<Persistent>) object.getDefinition();
		AbstractSearchIndexBuilder<Persistent> builder = getIndexBuilder(definition);
		// An object without a primary key has no document id yet and is not indexed.
		if (builder == null || object.getPrimaryKey() == null || !isSearchIndexEnabled(definition)) {
			return;
		}
		try {
			SolrServer server = getSolrServer();
			if (delete) {
				server.deleteById(getDocumentId(builder.getType(), object.getPrimaryKey().toString()));
			} else {
				server.add(builder.prepareIndexContent(object).toSolrInputDocument());
			}
			server.commit();
		} catch (Exception e) {
			s_log.error("Failed to index " + definition.getSearchType() + " " + object.getPrimaryKey(), e);
			recordFailure(definition.getSearchType(), object.getPrimaryKey().toString(), e);
		}
	}

	/**
	 * Adds the documents of the objects to the index, or replaces them, in one request; objects
	 * whose definition has no Solr index builder are left out. The caller checks that their
	 * indexes are enabled.
	 */
	@SuppressWarnings("unchecked")
	public void addOrUpdateDocuments(Collection<? extends Persistent> objects) throws Exception {
		List<SolrInputDocument> docs = new ArrayList<SolrInputDocument>();
		for (Persistent object : objects) {
			AbstractSearchIndexBuilder<Persistent> builder = getIndexBuilder((BusinessObjectDefinition<Persistent>) object.getDefinition());
			if (builder != null && object.getPrimaryKey() != null) {
				docs.add(builder.prepareIndexContent(object).toSolrInputDocument());
			}
		}
		// An empty collection, or one with no indexable object, sends and commits nothing.
		if (!docs.isEmpty()) {
			SolrServer server = getSolrServer();
			server.add(docs);
			server.commit();
		}
	}

	private void recordFailure(String searchType, String key, Exception cause) {
		try {
			JDBCUtil.executeUpdate("INSERT INTO SEARCH_INDEX_RECOVERY (ENTITY_TYPE, ENTITY_ID) VALUES (?, ?)",
					new int[] { Types.VARCHAR, Types.VARCHAR }, new Object[] { searchType.toLowerCase(), key });
		} catch (RuntimeException e) {
			s_log.error("Failed to note " + searchType + " " + key + " for the index recovery", e);
		}
		// Without a running application, only the recovery row is written and no one is notified.
		if (Application.getInstance() == null) {
			return;
		}
		try {
			String subject = MessageVSM.SEARCH_INDEX_ERROR_NOTIFICATION_SUBJECT.args(searchType + " " + key).getTranslatedText();
			String body = MessageVSM.SEARCH_INDEX_ERROR_NOTIFICATION_BODY.args(searchType).getTranslatedText() + " " + cause.getMessage();
			NotificationManager.getInstance().notifyUser(AdminUser.getInstance().getUser(), subject, body, "error");
		} catch (Throwable t) {
			s_log.error("Failed to notify the index failure of " + searchType + " " + key, t);
		}
	}

	/**
	 * Builds the whole index of the definition named by the job parameter "Entity": its documents
	 * are removed and made anew from the rows of the definition's search SQL (ordered by key, the
	 * first column), then the definition's SearchIndex row is set enabled. When the build fails
	 * the row is set disabled, so the index can be enabled again.
	 *
	 * @return the number of documents indexed
	 */
	public long addOrUpdateDocuments(JobContext context) throws SearchException {
		String entity = context.getString("Entity");
		BusinessObjectDefinition<? extends Persistent> definition = null;
		for (BusinessObjectDefinition<? extends Persistent> searchable : getSearchableBusinessObjects()) {
			// The job parameter is matched without case, and the first definition found wins.
			if (searchable.getSearchType().equalsIgnoreCase(entity)) {
				definition = searchable;
				break;
			}
		}
		if (definition == null) {
			throw new SearchException(MessageVSM.UNRECOGNIZED_SEARCH_INDEX_ENTITY_TYPE.args(entity));
		}
		String aaId = context.getApplicationAccountId();
		try {
			long count = buildIndex(definition, aaId);
			updateSearchIndex(definition, aaId, SearchIndex.STATUS_ENABLED, count);
			return count;
		} catch (SearchException e) {
			updateSearchIndex(definition, aaId, SearchIndex.STATUS_DISABLED, 0);
			throw e;
		} catch (RuntimeException e) {
			updateSearchIndex(definition, aaId, SearchIndex.STATUS_DISABLED, 0);
			throw e;
		}
	}

	private <T extends Persistent> long buildIndex(BusinessObjectDefinition<T> definition, String aaId) throws SearchException {
		AbstractSearchIndexBuilder<T> builder = getIndexBuilder(definition);
		String type = definition.getSearchType();
		SolrServer server = getSolrServer();
		// A new format is made for each build, because SimpleDateFormat must not be shared between
		// threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		long count = 0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			// All documents of the type are removed before the rows are read, so objects the query
			// no longer returns drop out. The delete and the adds become visible together at the
			// commit at the end.
			server.deleteByQuery(VSMSearchField.TYPE.getName() + ":" + ClientUtils.escapeQueryChars(type));

			con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
			stmt = con.createStatement();
			// ORDER BY 1 keeps the rows of one key together. A document is closed when the key
			// changes, so a key spread over the result would give several documents with the same
			// id, and the last one would replace the others.
			rs = stmt.executeQuery(definition.getQuery(aaId) + " ORDER BY 1");
			ResultSetMetaData metaData = rs.getMetaData();
			int columns = metaData.getColumnCount();

			List<SolrInputDocument> batch = new ArrayList<SolrInputDocument>();
			SolrInputDocument doc = null;
			StringBuffer labels = null;
			StringBuffer contents = null;
			Set<String> seenValues = null;
			String lastKey = null;
			while (rs.next()) {
				String key = rs.getString(1);
				// Rows without a key belong to no document and are skipped.
				if (key == null) {
					continue;
				}
				// doc is null only before the first row that has a key.
				if (doc == null || !key.equals(lastKey)) {
					if (doc != null) {
						endDocument(builder, doc, labels, contents);
						batch.add(doc);
						count++;
						// Full batches are sent without a commit, so nothing of the new index is
						// searchable before the build ends.
						if (batch.size() >= BATCH_SIZE) {
							server.add(batch);
							batch.clear();
						}
					}
					doc = new SolrInputDocument();
					doc.addField(VSMSearchField.ID.getName(), getDocumentId(type, key));
					doc.addField(VSMSearchField.KEY.getName(), key);
					doc.addField(VSMSearchField.TYPE.getName(), type);
					labels = new StringBuffer();
					contents = new StringBuffer();
					seenValues = new HashSet<String>();
					builder.startDocument(doc);
					lastKey = key;
				}
				// Rows of one key repeat the values of its single-valued columns, which are added
				// once.
				for (int i = 2; i <= columns; i++) {
					String columnName = metaData.getColumnLabel(i);
					Object value = getValue(rs, i, metaData.getColumnType(i), dateFormat);
					// Three rows of key 42 each carrying COLOR=red add "red" once. A multi-valued
					// column repeating one value within a key is likewise added once. Column names
					// are compared without case.
					if (seenValues.add(columnName.toLowerCase() + "=" + value)) {
						builder.appendDocumentContent(doc, columnName, value, labels, contents);
					}
				}
			}
			// The last document is closed after the loop. With no rows, only the delete is
			// committed and 0 is returned.
			if (doc != null) {
				endDocument(builder, doc, labels, contents);
				batch.add(doc);
				count++;
			}
			if (!batch.isEmpty()) {
				server.add(batch);
			}
			server.commit();
			return count;
		} catch (SQLException e) {
			throw new SearchException(e);
		} catch (SolrServerException e) {
			throw new SearchException(e);
		} catch (IOException e) {
			throw new SearchException(e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
			if (con != null) {
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
			}
		}
	}

	private static void endDocument(AbstractSearchIndexBuilder<?> builder, SolrInputDocument doc, StringBuffer labels, StringBuffer contents) {
		doc.addField(VSMSearchField.LABELS.getName(), labels.toString());
		doc.addField(VSMSearchField.CONTENTS.getName(), contents.toString());
		builder.endDocument(doc);
	}

	/**
	 * A column value as text; dates are written month/day/year, as in the platform's index.
	 */
	private static Object getValue(ResultSet rs, int column, int sqlType, SimpleDateFormat dateFormat) throws SQLException {
		switch (sqlType) {
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			// DATE, TIME and TIMESTAMP columns are all read as timestamps and written with the day
			// only, so the time of day is lost.
			Date date = rs.getTimestamp(column);
			return date == null ? null : dateFormat.format(date);
		default:
			return rs.getString(column);
		}
	}

	/**
	 * Writes the outcome of a build into the definition's SearchIndex row of the account, making
	 * the row when there is none.
	 */
	private void updateSearchIndex(BusinessObjectDefinition<? extends Persistent> definition, String aaId, String status, long rowCount) {
		// Only an enabled build counts as complete.
		int pctComplete = SearchIndex.STATUS_ENABLED.equals(status) ? 100 : 0;
		Timestamp now = new Timestamp(System.currentTimeMillis());
		int updated = JDBCUtil.executeUpdate("UPDATE search_index SET status = ?, pct_complete = ?, row_count = ?, modification_date = ? WHERE aa_id = ? AND entity_type = ?",
				new int[] { Types.VARCHAR, Types.INTEGER, Types.BIGINT, Types.TIMESTAMP, Types.VARCHAR, Types.VARCHAR },
				new Object[] { status, Integer.valueOf(pctComplete), BigDecimal.valueOf(rowCount), now, aaId, definition.getSearchType() });
		// When the account has no row for the type yet, one is made with the next SEARCH_INDEX_SEQ
		// value.
		if (updated == 0) {
			JDBCUtil.executeUpdate("INSERT INTO search_index (search_index_id, aa_id, entity_type, pct_complete, status, creation_date, row_count) VALUES (?, ?, ?, ?, ?, ?, ?)",
					new int[] { Types.BIGINT, Types.VARCHAR, Types.VARCHAR, Types.INTEGER, Types.VARCHAR, Types.TIMESTAMP, Types.BIGINT },
					new Object[] { BigDecimal.valueOf(SequenceManager.getInstance().getNextSequence("SEARCH_INDEX_SEQ")), aaId,
							definition.getSearchType(), Integer.valueOf(pctComplete), status, now, BigDecimal.valueOf(rowCount) });
		}
		try {
			// A failed commit is only logged, and the build's count is still returned.
			PersistenceService.getInstance().getConnection().commit();
		} catch (SQLException e) {
			s_log.error("Failed to commit the search index status of " + definition.getSearchType(), e);
		}
	}

	/**
	 * Makes the Solr server read its configuration again (stop words, synonyms): the core is
	 * reloaded. Documents indexed before keep the old analysis until they are indexed again.
	 */
	public void reloadSearchConfiguration() throws SolrServerException, IOException {
		// Only core "collection1" is reloaded.
		CoreAdminRequest.reloadCore(CORE_NAME, getSolrServer());
	}
}
