/*
 * Singleton that stores and finds serialized report views as files under data/report_cache/, then
 * the report's file-friendly ref, then the current user name. cache() writes a view's serialized
 * stream to a file named from the application account id and the hash of its where expression.
 * getCache() lists that directory and matches the same name ignoring case, and invalidate()
 * targets the report's folder above the per-user folders.
 */
package com.jalvolio.report.cache;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.log.Logger;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReportCacheManager {

	private static final Logger s_log = Logger.getLogger(ReportCacheManager.class.getName());
	private static ReportCacheManager s_instance = new ReportCacheManager();

	private ReportCacheManager() {
	}

	public static final ReportCacheManager getInstance() {
		return s_instance;
	}

	/**
	 * Returns null when no file matches or when listing fails; failures are only logged.
	 */
	public ReportCache getCache(ReportDefinition report, Expression where) {
		String fileName = getCacheFileName(where);

		try {
			for(ReportCache cache : getAvailableCaches(report)) {
				if(cache.getName().equalsIgnoreCase(fileName)) {
					return cache;
				}
			}
		} catch(Exception e) {
			s_log.error(e);
		}

		return null;
	}

	private List<ReportCache> getAvailableCaches(ReportDefinition report) throws FileException {
		String directory = getCacheDirectory(report);
		List<ReportCache> caches = new ArrayList<ReportCache>();
		for(FileInfo fileInfo : FileManager.getDirectoryListing(directory)) {
			caches.add(new ReportCache(directory, fileInfo));
		}
		return caches;
	}

	/**
	 * The stream is closed in finally whether or not the upload works, and close errors are
	 * ignored.
	 */
	public void cache(ReportDefinition report, ReportView view) throws ReportException {
		InputStream is = null;
		try {
			is = view.serialize();

			String directory = getCacheDirectory(report);
			String fileName = getCacheFileName(view.getWhere());
			FileManager.uploadFile(directory, fileName, is);
		} catch(FileException e) {
			throw new ReportException(e);
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void invalidate(ReportDefinition report) {
		String reportCacheRoot = "data/report_cache/";
		String reportDirectory = StringUtil.createFileFriendlyName(report.getRef());

		try {

			// Aims at the report folder, one level above the per-user folders, and ignores file
			// errors.
			FileManager.deleteFile(reportCacheRoot, reportDirectory);
		} catch(FileException e) {
		}
	}

	private static String getCacheDirectory(ReportDefinition report) {
		StringBuffer directory = new StringBuffer();
		directory.append("data/report_cache/");
		directory.append(StringUtil.createFileFriendlyName(report.getRef()));
		directory.append("/");
		directory.append(Application.getInstance().getApplicationUser().getUsername());
		return directory.toString();
	}

	/**
	 * For example, account id 42 and a where whose text hashes to -1234 give 42_-1234.ser. No
	 * account id gives "all", and no where drops the hash part, giving all.ser.
	 */
	private static String getCacheFileName(Expression where) {
		StringBuffer fileName = new StringBuffer();
		String aaId = Application.getInstance().getApplicationAccountId();
		if(aaId == null) {
			aaId = "all";
		}
		fileName.append(aaId);
		if(where != null) {
			fileName.append("_");
			String whereClause = where.toString(true);
			fileName.append(whereClause.hashCode());
		}
		fileName.append(".ser");
		return fileName.toString();
	}
}
